/*
 * Empty class with no fields or methods of its own.
 */
package product.clicklabs.jugnoo.retrofit.model;

public class LeaderboardActivityResponse {
}
