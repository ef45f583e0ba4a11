package product.clicklabs.jugnoo.retrofit;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Builds the one ApiService. The server root is the setting "server.root" (a system property),
 * read when the service is first built.
 */
public class RestClient {
	public static final String DEFAULT_SERVER_ROOT = "http://localhost:8071";

	private static ApiService apiService;

	public static ApiService getApiService() {
		if (apiService == null) {
			apiService = new RestAdapter.Builder()
					.setEndpoint(System.getProperty("server.root", DEFAULT_SERVER_ROOT))
					.setConverter(new GsonConverter(new GsonBuilder()
							.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
					// Full logging keeps each reply's body as a TypedByteArray, which the callbacks
					// that parse the raw body read.
					.setLogLevel(RestAdapter.LogLevel.FULL)
					.build().create(ApiService.class);
		}
		return apiService;
	}
}
