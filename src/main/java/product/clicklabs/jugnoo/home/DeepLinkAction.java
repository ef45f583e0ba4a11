/*
 * Maps an app-link index to the screen it should open. openAppLink checks the index against each
 * AppLinkIndex ordinal in turn, and the first match wins. Most matches hand a MenuInfoTags tag and
 * the map center to MenuAdapter.onMenuItemClick. A few start an activity themselves or open the
 * chat. Several section links only open when the user's own flag for that section is 1 or all
 * sections are enabled. consumePendingAppLink dispatches the index stored in Data.deepLinkIndex
 * and then sets it to -1, so a later call does not replay the same link.
 */
package product.clicklabs.jugnoo.home;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JugnooStarSubscribedActivity;
import product.clicklabs.jugnoo.datastructure.AppLinkIndex;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.home.adapters.MenuAdapter;
import product.clicklabs.jugnoo.wallet.PaymentActivity;
import product.clicklabs.jugnoo.wallet.models.PaymentActivityPath;

import production.ori.customer.R;

public class DeepLinkAction {

    /**
     * Only a HomeActivity can open the chat. Any other activity type is ignored without feedback.
     */
    public static void openChatPage(Activity activity){
        if(activity instanceof HomeActivity){
            ((HomeActivity) activity).openChatPage();
        }
    }


	/**
	 * openAppLink catches its own exceptions, so the reset on the next line runs even when the
	 * dispatch fails.
	 */
	public static void consumePendingAppLink(Activity activity, LatLng center){
		openAppLink(activity, center, Data.deepLinkIndex);
		Data.deepLinkIndex = -1;
	}

	
	/**
	 * An index that matches none of the ordinals does nothing. Most branches pass 0 and 0 for the
	 * two int arguments of onMenuItemClick.
	 */
	public static void openAppLink(Activity activity, LatLng center, int appLinkIndex){
		try {
			if(AppLinkIndex.INVITE_AND_EARN.getOrdinal() == appLinkIndex){
				MenuAdapter.onMenuItemClick(MenuInfoTags.FREE_RIDES.getTag(), 0, 0, activity, center);
			} else if(AppLinkIndex.JUGNOO_CASH.getOrdinal() == appLinkIndex){
				MenuAdapter.onMenuItemClick(MenuInfoTags.WALLET.getTag(), 0, 0, activity, center);
			} else if(AppLinkIndex.PROMOTIONS.getOrdinal() == appLinkIndex){
				MenuAdapter.onMenuItemClick(MenuInfoTags.OFFERS.getTag(), 0, 0, activity, center);
			} else if(AppLinkIndex.RIDE_HISTORY.getOrdinal() == appLinkIndex){
				// This is the only branch that forwards Data.deepLinkOrderId and
				// Data.deepLinkProductType, so those globals must be set before dispatch for
				// history to open a specific order.
				MenuAdapter.onMenuItemClick(MenuInfoTags.HISTORY.getTag(), Data.deepLinkOrderId, Data.deepLinkProductType, activity, center);
			} else if(AppLinkIndex.SUPPORT.getOrdinal() == appLinkIndex){
				MenuAdapter.onMenuItemClick(MenuInfoTags.SUPPORT.getTag(), 0, 0, activity, center);
			} else if(AppLinkIndex.ABOUT.getOrdinal() == appLinkIndex){
				MenuAdapter.onMenuItemClick(MenuInfoTags.ABOUT.getTag(), 0, 0, activity, center);
			} else if(AppLinkIndex.ACCOUNT.getOrdinal() == appLinkIndex){
				// The account link goes straight to MenuAdapter.openAccount rather than through a
				// menu tag.
				MenuAdapter.openAccount(activity);
			} else if(AppLinkIndex.NOTIFICATION_CENTER.getOrdinal() == appLinkIndex){
				MenuAdapter.onMenuItemClick(MenuInfoTags.INBOX.getTag(), 0, 0, activity, center);
			} else if(AppLinkIndex.GAME_PAGE.getOrdinal() == appLinkIndex){
				MenuAdapter.onMenuItemClick(MenuInfoTags.GAME.getTag(), 0, 0, activity, center);
			} else if(AppLinkIndex.FRESH_PAGE.getOrdinal() == appLinkIndex){
				// Section links use an OR gate. For example, getFreshEnabled() of 0 with
				// isAllSectionsEnabled() true still opens the section, while 0 with false drops
				// the link silently.
				if (Data.userData.getFreshEnabled() == 1 || Data.userData.isAllSectionsEnabled()) {
					MenuAdapter.onMenuItemClick(MenuInfoTags.FRESH.getTag(), 0, 0, activity, center);
				}
			} else if(AppLinkIndex.MEAL_PAGE.getOrdinal() == appLinkIndex){
				if (Data.userData.getMealsEnabled() == 1 || Data.userData.isAllSectionsEnabled()) {
					MenuAdapter.onMenuItemClick(MenuInfoTags.MEALS.getTag(), 0, 0, activity, center);
				}
			} else if(AppLinkIndex.DELIVERY_PAGE.getOrdinal() == appLinkIndex){
				if (Data.userData.getDeliveryEnabled() == 1 || Data.userData.isAllSectionsEnabled()) {
					MenuAdapter.onMenuItemClick(MenuInfoTags.DELIVERY.getTag(), 0, 0, activity, center);
				}
			} else if(AppLinkIndex.AUTO_PAGE.getOrdinal() == appLinkIndex){
				MenuAdapter.onMenuItemClick(MenuInfoTags.GET_A_RIDE.getTag(), 0, 0, activity, center);
			} else if(AppLinkIndex.GROCERY_PAGE.getOrdinal() == appLinkIndex){
                if (Data.userData.getGroceryEnabled() == 1 || Data.userData.isAllSectionsEnabled()) {
                    MenuAdapter.onMenuItemClick(MenuInfoTags.GROCERY.getTag(), 0, 0, activity, center);
                }
            }
            else if(AppLinkIndex.CHAT_PAGE.getOrdinal() == appLinkIndex){
                // The null check on the chat config comes first, so a missing config
                // short-circuits instead of throwing. openChatPage then also requires a
                // HomeActivity.
                if(Data.rideData.getChatConfig()!=null && Data.rideData.getChatConfig().getChatEnabled() == 1)
                openChatPage(activity);
            }
            else if(AppLinkIndex.MENUS_PAGE.getOrdinal() == appLinkIndex){
                if (Data.userData.getMenusEnabled() == 1 || Data.userData.isAllSectionsEnabled()) {
                    MenuAdapter.onMenuItemClick(MenuInfoTags.MENUS.getTag(), 0, 0, activity, center);
                }
            } else if(AppLinkIndex.DELIVERY_CUSTOMER_PAGE.getOrdinal() == appLinkIndex){
                if (Data.userData.getDeliveryCustomerEnabled() == 1 || Data.userData.isAllSectionsEnabled()) {
                    MenuAdapter.onMenuItemClick(MenuInfoTags.DELIVERY_CUSTOMER.getTag(), 0, 0, activity, center);
                }
            }
            else if(AppLinkIndex.PAY_PAGE.getOrdinal() == appLinkIndex){
                // Unlike the other section links, pay ignores isAllSectionsEnabled and opens only
                // when getPayEnabled() is exactly 1.
                if(Data.userData.getPayEnabled() == 1)
                    MenuAdapter.onMenuItemClick(MenuInfoTags.PAY.getTag(), 0, 0, activity, center);
            }  else if (AppLinkIndex.JUGNOO_STAR.getOrdinal() == appLinkIndex) {
				// The star link opens the subscribed-star screen directly. The subscription-plan
				// link below instead goes through the JUGNOO_STAR menu tag.
				activity.startActivity(new Intent(activity, JugnooStarSubscribedActivity.class));
				activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
			} else if (AppLinkIndex.SUBSCRIPTION_PLAN_OPTION_SCREEN.getOrdinal() == appLinkIndex) {
				MenuAdapter.onMenuItemClick(MenuInfoTags.JUGNOO_STAR.getTag(), 0, 0, activity, center);
			} else if (AppLinkIndex.WALLET_TRANSACTIONS.getOrdinal() == appLinkIndex) {
				// Wallet transactions bypass the menu and build the intent by hand. It carries the
				// WALLET path ordinal and a wallet_transactions value of 1 as extras.
				Intent intent = new Intent();
				intent.setClass(activity, PaymentActivity.class);
				intent.putExtra("paymentActivityPath", PaymentActivityPath.WALLET.getOrdinal());
				intent.putExtra("wallet_transactions", 1);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
			} else if(AppLinkIndex.FEED_PAGE.getOrdinal() == appLinkIndex){
				if (Data.userData.getFeedEnabled() == 1 || Data.userData.isAllSectionsEnabled()) {
					MenuAdapter.onMenuItemClick(MenuInfoTags.FEED.getTag(), 0, 0, activity, center);
				}
			} else if(AppLinkIndex.PROS_PAGE.getOrdinal() == appLinkIndex){
				if (Data.userData.getProsEnabled() == 1 || Data.userData.isAllSectionsEnabled()) {
					MenuAdapter.onMenuItemClick(MenuInfoTags.PROS.getTag(), 0, 0, activity, center);
				}
			} else if(AppLinkIndex.FUGU_SUPPORT.getOrdinal() == appLinkIndex){
				MenuAdapter.onMenuItemClick(MenuInfoTags.FUGU_SUPPORT.getTag(), 0, 0, activity, center);
			} else if(AppLinkIndex.TICKET_SUPPORT.getOrdinal() == appLinkIndex){
				MenuAdapter.onMenuItemClick(MenuInfoTags.TICKET_SUPPORT.getTag(), 0, 0, activity, center);
			} else if(AppLinkIndex.REINVITE_USERS.getOrdinal() == appLinkIndex){
				// no action for this link
			}
		} catch (Exception e) {
			// Failures are only logged. For example, a null Data.userData or Data.rideData raises
			// a NullPointerException that ends here, and the link is not opened.
			e.printStackTrace();
		}
	}

}
