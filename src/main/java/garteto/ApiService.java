package garteto;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The content server's three requests: the entries, the entries as the favorites store holds them
 * (with main_title), and the categories.
 */
public interface ApiService {
    @GET("api/content")
    Single<ContentResponse> getContent(@Query("key") String key);

    @GET("api/favorites")
    Single<FavoriteResponse> getFavorites(@Query("key") String key);

    @GET("api/categories")
    Single<CategoryResponse> getCategories(@Query("key") String key);
}
