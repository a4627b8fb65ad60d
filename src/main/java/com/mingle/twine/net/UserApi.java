/*
 * Declares the user endpoints for Retrofit; each method returns a Single that emits the parsed
 * response once or an error. GET and DELETE calls send their map as URL query parameters through
 * @QueryMap, while POST and PUT calls send it as a JSON body through @Body.
 */
package com.mingle.twine.net;

import com.google.gson.JsonObject;
import com.mingle.twine.models.User;

import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The user endpoints of the API server. Each request carries the common parameters of
 * {@link com.mingle.twine.models.requests.Base}.
 */
public interface UserApi {
    @POST("users/gdpr/accept")
    Single<User> acceptGDPR(@Body Map<String, Object> params);

    /**
     * The reply is parsed into a full User.
     */
    @GET("users/me")
    Single<User> getUser(@QueryMap Map<String, Object> params);

    /**
     * Changes the given fields of the user.
     */
    @PUT("users/me")
    Single<User> updateUser(@Body Map<String, Object> params);

    /**
     * media: "photos" or "videos".
     */
    @DELETE("users/me/{media}/{id}")
    Single<User> deleteMedia(@Path("media") String media, @Path("id") int id, @QueryMap Map<String, Object> params);

    /**
     * Replies with the updated User, unlike the plain logout below.
     */
    @POST("users/google_logout")
    Single<User> logoutGoogle(@Body Map<String, Object> params);

    /**
     * Returns raw JSON, with no model class to parse it into.
     */
    @POST("users/logout")
    Single<JsonObject> logout(@Body Map<String, Object> params);

    /**
     * The parameters go in the query string because this DELETE has no body.
     */
    @DELETE("users/me")
    Single<JsonObject> deleteAccount(@QueryMap Map<String, Object> params);

    /**
     * This and the remaining endpoints return raw JsonObject replies.
     */
    @POST("say_hi")
    Single<JsonObject> sendSayHi(@Body Map<String, Object> params);

    /**
     * Answers the report's "id".
     */
    @POST("reports/messages")
    Single<JsonObject> reportMessage(@Body Map<String, Object> params);

    /**
     * Takes the same common-parameter map as the other calls, with report fields added by the
     * caller.
     */
    @POST("reports/users")
    Single<JsonObject> reportUser(@Body Map<String, Object> params);

    @POST("feedbacks")
    Single<JsonObject> sendFeedback(@Body Map<String, Object> params);
}
