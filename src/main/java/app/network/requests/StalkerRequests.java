/*
 * Wraps a Stalker portal API for one StalkerView. Each public method turns a MAC, an
 * authentication value and call-specific arguments into one RetrofitPost call, runs it
 * asynchronously and routes the result to a matching view method, so no method returns anything
 * itself. The only state is the view and context fields plus the static requestStrings table. Each
 * call builds its own Retrofit through PlayerLauncher.buildReplacingClient, so calls share no
 * client. Outcomes split three ways: a 2xx status reaches a success method, any other status
 * reports invalid_server_url, a transport failure reports network_error_connection, and a null
 * client reports url_not_working. Nothing here orders or cancels calls, so overlapping requests
 * can report back in any order.
 */
package app.network.requests;

import android.content.Context;

import app.settings.PlayerLauncher;
import app.network.view.interfaces.StalkerView;

import com.nst.iptvsmarterstvbox.model.callback.StalkerGetAdCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetAllChannelsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetGenresCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetSeriesCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVODByCatCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVodCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerLiveFavIdsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerProfilesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerSetLiveFavCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerTokenCallback;
import com.nst.iptvsmarterstvbox.model.webrequest.RetrofitPost;
import com.nst.iptvsmarterstvbox.view.adapter.LiveAllDataRightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.SeriesAllDataRightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.VodAllDataRightSideAdapter;
import com.thewizard.jgrangersv4.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.StringDecoder;

/**
 * Issues Stalker portal requests on behalf of one view. Every public method has the same shape:
 * build a Retrofit instance, enqueue one asynchronous call, then report one outcome to the view,
 * either a success method or an error method. The entries of requestStrings are addressed only by
 * position, so reordering, inserting or removing one silently changes what the requests below
 * send. A failing decode stops the class from initialising, and then none of these methods can be
 * used. Index 0 always prefixes the MAC and index 1 always prefixes the authentication value.
 * The third argument picks a group. Index 2 goes with setLiveFavourite, getAllChannels, getGenres
 * and getLiveFavouriteIds. Index 4 goes with the series methods and with getVodByCategory,
 * getVodByCategoryPage, getVodByCategorySearch and getVodSearch. Index 5 goes with the other VOD
 * methods. Index 6 goes with getAd, getProfiles and getToken.
 */
public class StalkerRequests {


    /**
     * Read when a callback runs, not captured when the request is enqueued, so reassigning this
     * field while a request is in flight sends that result to the new view. It must be non-null by
     * the time any response or failure arrives, since every callback calls a method on it.
     */
    public StalkerView view;
    /**
     * Used both to build the Retrofit client and to look up every error message string. The
     * callbacks also read this field only when they run, so it behaves like view if it is
     * reassigned mid-request.
     */
    public Context context;
    // Decoded once when the class is loaded.
    private static String[] requestStrings = {
            StringDecoder.decode("ScKit-9ff79bb3aecb2ecc2ba547ec86b88ec7"),
            StringDecoder.decode("ScKit-d272d9d4792606e3af0f531b16004093"),
            StringDecoder.decode("ScKit-36e42911ff4a1f302004165eaab2de0f"),
            StringDecoder.decode("ScKit-f77a2abaa7515d68614421ae12aea6d2"),
            StringDecoder.decode("ScKit-8adc826ddcecd312887a8c1e41570dea"),
            StringDecoder.decode("ScKit-daac720ca4d4f1ea9adaaa98401b0d2f"),
            StringDecoder.decode("ScKit-5a1371c6fe73a0398325ebb1a46826f6"),
            StringDecoder.decode("ScKit-54ee9ccdea1ce9d68ffb978caa8797eb"),
            StringDecoder.decode("ScKit-03fabb6c7df26e9315efcb989ae194937cf41b734b71cc317c3a369c286f74df"),
            StringDecoder.decode("ScKit-a21a832937e7de129f6ca3882844e2ac"),
            StringDecoder.decode("ScKit-e0cbd39dae513522977e94be54e8b83e"),
            StringDecoder.decode("ScKit-e5f48518af351f8e32903bcc4dbdb3987cf41b734b71cc317c3a369c286f74df"),
            StringDecoder.decode("ScKit-c5eef56b2bbc02cd8c1453a8bfc3be39"),
            StringDecoder.decode("ScKit-18db97672fa7614b7576ae0e7ecce6da"),
            StringDecoder.decode("ScKit-e88202925cc1caa5165cfa936eb68630"),
            StringDecoder.decode("ScKit-148e71159e30e656d6f85ed3fd4c1180"),
            StringDecoder.decode("ScKit-35a76734e7313941576f48b8ea5508b2")
    };

    /**
     * Stores both references as given and makes no request. Each public method can then be called
     * any number of times, each call starting an independent request.
     */
    public StalkerRequests(StalkerView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Sends favoriteIds through stalkerSetLiveFav. holder, id and categoryId are not sent; they
     * are echoed back to onLiveFavouriteSet so the view can update the row that started the
     * request. They are declared final because the anonymous callback captures them.
     */
    public void setLiveFavourite(final String mac, String authentication, final LiveAllDataRightSideAdapter.ViewHolder holder, String favoriteIds, final String id, final String categoryId) {

        // A new client is built for every call. A null result means no usable client and is
        // handled in the else branch below, before any request is made.
        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // Argument order is fixed by RetrofitPost: prefixed MAC, prefixed authentication,
            // index 2, index 3, then the caller's ids. If mac is null, Java string concatenation
            // appends the text null instead of throwing, so the request still goes out.
            Call<StalkerSetLiveFavCallback> call = retrofitPost.stalkerSetLiveFav(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[2], requestStrings[3], favoriteIds);
            // enqueue returns at once. Exactly one of onResponse or onFailure runs later, and a
            // cancelled call also ends in onFailure.
            call.enqueue(new Callback<StalkerSetLiveFavCallback>() {
                @Override
                public void onResponse(Call<StalkerSetLiveFavCallback> call, Response<StalkerSetLiveFavCallback> response) {
                    // isSuccessful is true only for HTTP status 200 to 299. A 404 or 500 still
                    // arrives in onResponse and takes the else branch, not onFailure.
                    if (response.isSuccessful()) {
                        // The body is passed on as it is, with no null check here, so the view
                        // must cope with whatever the converter produced.
                        view.onLiveFavouriteSet(response.body(), holder, id, categoryId);
                    } else {
                        // Every non-2xx status gets the same invalid_server_url text, so the view
                        // cannot tell a 401 from a 500 through this message.
                        view.onLiveFavouriteError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerSetLiveFavCallback> call, Throwable t) {
                    // Retrofit calls onFailure for transport problems such as no connection or a
                    // timeout, and also when the response cannot be converted. All of these get
                    // the same network_error_connection text.
                    view.onLiveFavouriteError(context.getResources().getString(R.string.network_error_connection));

                }
            });
        } else {

            // If context is null the view gets no call at all from this method, so a caller
            // waiting on one of the view methods receives no outcome for this request.
            if (context != null) {
                view.onLiveFavouriteError(context.getResources().getString(R.string.url_not_working));
            }
        }
    }

    /**
     * Same flow as setLiveFavourite but through stalkerSetFav with index 4. Only holder and
     * position travel back to onSeriesFavouriteSet. Errors go to onFavouriteError, which
     * setVodFavourite also uses, so the message alone does not tell the view which of the two
     * failed.
     */
    public void setSeriesFavourite(final String mac, String authentication, final SeriesAllDataRightSideAdapter.ViewHolder holder, String favoriteIds, final int position) {


        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // Index 3 is the same entry that setLiveFavourite and setVodFavourite send; among the
            // three favourite setters only the third argument and the RetrofitPost method differ.
            Call<StalkerSetLiveFavCallback> call = retrofitPost.stalkerSetFav(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[4], requestStrings[3], favoriteIds);
            call.enqueue(new Callback<StalkerSetLiveFavCallback>() {
                @Override
                public void onResponse(Call<StalkerSetLiveFavCallback> call, Response<StalkerSetLiveFavCallback> response) {
                    if (response.isSuccessful()) {
                        // holder and position are returned exactly as passed in, so the view
                        // updates the item the user acted on even if the list changed meanwhile.
                        view.onSeriesFavouriteSet(response.body(), holder, position);
                    } else {
                        view.onFavouriteError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerSetLiveFavCallback> call, Throwable t) {
                    view.onFavouriteError(context.getResources().getString(R.string.network_error_connection));

                }
            });
        } else {

            if (context != null) {
                view.onFavouriteError(context.getResources().getString(R.string.url_not_working));
            }
        }
    }

    /**
     * Identical to setSeriesFavourite apart from index 5 and the view method called on success.
     */
    public void setVodFavourite(final String mac, String authentication, final VodAllDataRightSideAdapter.ViewHolder holder, String favoriteIds, final int position) {


        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // Replacing index 5 with index 4 here would send the same request setSeriesFavourite
            // sends, with no compile-time error, because both are plain strings.
            Call<StalkerSetLiveFavCallback> call = retrofitPost.stalkerSetFav(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[5], requestStrings[3], favoriteIds);
            call.enqueue(new Callback<StalkerSetLiveFavCallback>() {
                @Override
                public void onResponse(Call<StalkerSetLiveFavCallback> call, Response<StalkerSetLiveFavCallback> response) {
                    if (response.isSuccessful()) {
                        // The body type is StalkerSetLiveFavCallback for all three favourite
                        // setters, whichever RetrofitPost method produced it.
                        view.onVodFavouriteSet(response.body(), holder, position);
                    } else {
                        view.onFavouriteError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerSetLiveFavCallback> call, Throwable t) {
                    view.onFavouriteError(context.getResources().getString(R.string.network_error_connection));

                }
            });
        } else {

            if (context != null) {
                view.onFavouriteError(context.getResources().getString(R.string.url_not_working));
            }
        }
    }

    /**
     * formattedIndex is never sent. It is handed back unchanged to onAdReceived so the caller can
     * match the reply to the request that asked for it; a call with 3 ends in onAdReceived(body,
     * 3).
     */
    public void getAd(String mac, String authentication, final int formattedIndex) {


        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // Pairs index 6 with index 7, which no other method in this class sends.
            Call<StalkerGetAdCallback> call = retrofitPost.stalkerGetAd(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[6], requestStrings[7]);
            call.enqueue(new Callback<StalkerGetAdCallback>() {
                @Override
                public void onResponse(Call<StalkerGetAdCallback> call, Response<StalkerGetAdCallback> response) {
                    if (response.isSuccessful()) {

                        // The body goes to the view as it is; formattedIndex travels with it
                        // because the callback captured it at enqueue time.
                        view.onAdReceived(response.body(), formattedIndex);

                    } else {
                        // Ad errors go only to onAdError, never to onRequestError, for all three
                        // failure paths including the null client.
                        view.onAdError(context.getResources().getString(R.string.invalid_server_url));
                    }

                }

                @Override
                public void onFailure(Call<StalkerGetAdCallback> call, Throwable t) {
                    view.onAdError(context.getResources().getString(R.string.network_error_connection));


                }
            });
        } else {

            if (context != null) {
                view.onAdError(context.getResources().getString(R.string.url_not_working));
            }
        }

    }

    /**
     * The two response-side errors go to onRequestError while a null client goes to
     * onUrlNotWorking, so the view receives a different method for a missing client than for a
     * failed request.
     */
    public void getAllChannels(String mac, String authentication) {

        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);

        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // Index 8 is sent only by this method.
            Call<StalkerGetAllChannelsCallback> call = retrofitPost.stalkerGetAllChannels(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[2], requestStrings[8]);
            call.enqueue(new Callback<StalkerGetAllChannelsCallback>() {
                @Override
                public void onResponse(Call<StalkerGetAllChannelsCallback> call, Response<StalkerGetAllChannelsCallback> response) {
                    if (response.isSuccessful()) {

                        // The whole channel list arrives in one body; this method takes no paging
                        // argument.
                        view.onAllChannelsReceived(response.body());

                    } else {
                        view.onRequestError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerGetAllChannelsCallback> call, Throwable t) {
                    view.onRequestError(context.getResources().getString(R.string.network_error_connection));


                }
            });


        } else {

            if (context != null) {
                // This is the only path in getAllChannels that calls onUrlNotWorking.
                view.onUrlNotWorking(context.getResources().getString(R.string.url_not_working));
            }
        }


    }

    /**
     * Same flow and error routing as getAllChannels, with index 9 as the fourth argument and
     * onGenresReceived on success.
     */
    public void getGenres(String mac, String authentication) {

        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);

        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // Index 9 is sent only by this method.
            Call<StalkerGetGenresCallback> call = retrofitPost.stalkerGetGenres(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[2], requestStrings[9]);
            call.enqueue(new Callback<StalkerGetGenresCallback>() {
                @Override
                public void onResponse(Call<StalkerGetGenresCallback> call, Response<StalkerGetGenresCallback> response) {
                    if (response.isSuccessful()) {

                        view.onGenresReceived(response.body());

                    } else {
                        view.onRequestError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerGetGenresCallback> call, Throwable t) {
                    view.onRequestError(context.getResources().getString(R.string.network_error_connection));


                }
            });


        } else {

            if (context != null) {
                view.onUrlNotWorking(context.getResources().getString(R.string.url_not_working));

            }
        }


    }

    /**
     * All three failure paths report through onLiveFavouriteIdsError, including the null-client
     * case that getAllChannels routes to onUrlNotWorking.
     */
    public void getLiveFavouriteIds(String mac, String authentication) {

        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // Index 10 is sent only by this method.
            Call<StalkerLiveFavIdsCallback> call = retrofitPost.stalkerGetLiveFavIds(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[2], requestStrings[10]);
            call.enqueue(new Callback<StalkerLiveFavIdsCallback>() {
                @Override
                public void onResponse(Call<StalkerLiveFavIdsCallback> call, Response<StalkerLiveFavIdsCallback> response) {
                    if (response.isSuccessful()) {

                        view.onLiveFavouriteIdsReceived(response.body());

                    } else {
                        view.onLiveFavouriteIdsError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerLiveFavIdsCallback> call, Throwable t) {
                    view.onLiveFavouriteIdsError(context.getResources().getString(R.string.network_error_connection));


                }
            });

        } else {

            if (context != null) {
                view.onLiveFavouriteIdsError(context.getResources().getString(R.string.url_not_working));
            }
        }

    }

    /**
     * period, categoryId and action are sent as given. Nothing here checks them for null or empty
     * values.
     */
    public void getVodByCategory(final String mac, final String authentication, String period, String categoryId, final String action) {


        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // The caller's values sit between index 4 and index 11 in the order RetrofitPost
            // expects; swapping period and categoryId would still compile but send each in the
            // other's place.
            Call<StalkerGetVODByCatCallback> call = retrofitPost.stalkerGetVodByCat(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[4], period, categoryId, requestStrings[11], action);
            call.enqueue(new Callback<StalkerGetVODByCatCallback>() {
                @Override
                public void onResponse(Call<StalkerGetVODByCatCallback> call, Response<StalkerGetVODByCatCallback> response) {
                    if (response.isSuccessful()) {

                        // Six other methods also call onVodByCategoryReceived, so the view cannot
                        // tell from the callback alone which request produced a body.
                        view.onVodByCategoryReceived(response.body());

                    } else {
                        view.onVodError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerGetVODByCatCallback> call, Throwable t) {
                    view.onVodError(context.getResources().getString(R.string.network_error_connection));


                }
            });


        } else {

            if (context != null) {
                view.onVodError(context.getResources().getString(R.string.url_not_working));
            }
        }
    }

    /**
     * Like getVodByCategory but through stalkerGetVodByCatPage, which takes no action argument and
     * so has one argument fewer.
     */
    public void getVodByCategoryPage(final String mac, final String authentication, String period, String categoryId) {


        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // The same RetrofitPost method serves getVodByCategoryPageList, so changing its
            // parameters affects both callers.
            Call<StalkerGetVODByCatCallback> call = retrofitPost.stalkerGetVodByCatPage(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[4], period, categoryId, requestStrings[11]);
            call.enqueue(new Callback<StalkerGetVODByCatCallback>() {
                @Override
                public void onResponse(Call<StalkerGetVODByCatCallback> call, Response<StalkerGetVODByCatCallback> response) {
                    if (response.isSuccessful()) {

                        view.onVodByCategoryReceived(response.body());

                    } else {
                        view.onVodError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerGetVODByCatCallback> call, Throwable t) {
                    view.onVodError(context.getResources().getString(R.string.network_error_connection));


                }
            });


        } else {

            if (context != null) {
                view.onVodError(context.getResources().getString(R.string.url_not_working));
            }
        }
    }

    /**
     * Index 12 is also the fourth argument of getVodCategories. The two differ in index 4 versus
     * 5, the RetrofitPost method and the view method called on success.
     */
    public void getSeriesCategories(String mac, String authentication) {

        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // Uses the index 4 group shared with the series favourite methods.
            Call<StalkerGetSeriesCategoriesCallback> call = retrofitPost.stalkerGetSeriesCategories(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[4], requestStrings[12]);
            call.enqueue(new Callback<StalkerGetSeriesCategoriesCallback>() {
                @Override
                public void onResponse(Call<StalkerGetSeriesCategoriesCallback> call, Response<StalkerGetSeriesCategoriesCallback> response) {
                    if (response.isSuccessful()) {

                        view.onSeriesCategoriesReceived(response.body());

                    } else {
                        // Response errors go to onRequestError, while a null client goes to
                        // onUrlNotWorking below, as in getAllChannels.
                        view.onRequestError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerGetSeriesCategoriesCallback> call, Throwable t) {
                    view.onRequestError(context.getResources().getString(R.string.network_error_connection));


                }
            });


        } else {

            if (context != null) {
                view.onUrlNotWorking(context.getResources().getString(R.string.url_not_working));
            }
        }


    }

    /**
     * query is the last argument, after index 11 and index 13. It is sent as given, with no
     * trimming or empty check here.
     */
    public void getVodByCategorySearch(final String mac, String authentication, String query) {


        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);
            // Index 13 is sent only by this method and getVodByCategoryQuery.
            Call<StalkerGetVODByCatCallback> call = retrofitPost.stalkerSearchVod(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[4], requestStrings[11], requestStrings[13], query);
            call.enqueue(new Callback<StalkerGetVODByCatCallback>() {
                @Override
                public void onResponse(Call<StalkerGetVODByCatCallback> call, Response<StalkerGetVODByCatCallback> response) {
                    if (response.isSuccessful()) {

                        // Search results share onVodByCategoryReceived with the category listings,
                        // so the view shows both through one path.
                        view.onVodByCategoryReceived(response.body());

                    } else {
                        view.onVodError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerGetVODByCatCallback> call, Throwable t) {
                    view.onVodError(context.getResources().getString(R.string.network_error_connection));


                }
            });

        } else {

            if (context != null) {
                view.onVodError(context.getResources().getString(R.string.url_not_working));
            }
        }

    }

    /**
     * type and query fill the period and category positions of stalkerGetVodByCatPage. The third
     * argument is index 5, where getVodByCategoryPage sends index 4.
     */
    public void getVodByCategoryPageList(String mac, String authentication, String type, String query) {

        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);
            // type and query take the places that getVodByCategoryPage fills with period and
            // categoryId, so their order here must match those parameters of
            // stalkerGetVodByCatPage.
            Call<StalkerGetVODByCatCallback> call = retrofitPost.stalkerGetVodByCatPage(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[5], type, query, requestStrings[11]);
            call.enqueue(new Callback<StalkerGetVODByCatCallback>() {
                @Override
                public void onResponse(Call<StalkerGetVODByCatCallback> call, Response<StalkerGetVODByCatCallback> response) {
                    if (response.isSuccessful()) {

                        view.onVodByCategoryReceived(response.body());

                    } else {
                        view.onVodError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerGetVODByCatCallback> call, Throwable t) {
                    view.onVodError(context.getResources().getString(R.string.network_error_connection));


                }
            });

        } else {

            if (context != null) {
                view.onVodError(context.getResources().getString(R.string.url_not_working));
            }
        }
    }

    /**
     * Sends the same request as getVodByCategorySearch except for index 5 in place of index 4;
     * results and errors use the same view methods.
     */
    public void getVodByCategoryQuery(final String mac, String authentication, String query) {


        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);
            // Only the third argument separates this call from the one in getVodByCategorySearch.
            Call<StalkerGetVODByCatCallback> call = retrofitPost.stalkerSearchVod(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[5], requestStrings[11], requestStrings[13], query);
            call.enqueue(new Callback<StalkerGetVODByCatCallback>() {
                @Override
                public void onResponse(Call<StalkerGetVODByCatCallback> call, Response<StalkerGetVODByCatCallback> response) {
                    if (response.isSuccessful()) {

                        view.onVodByCategoryReceived(response.body());

                    } else {
                        view.onVodError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerGetVODByCatCallback> call, Throwable t) {
                    view.onVodError(context.getResources().getString(R.string.network_error_connection));


                }
            });

        } else {

            if (context != null) {
                view.onVodError(context.getResources().getString(R.string.url_not_working));
            }
        }

    }

    /**
     * Mirrors getSeriesCategories with index 5, stalkerGetVodCategories and
     * onVodCategoriesReceived, and the same error routing.
     */
    public void getVodCategories(String mac, String authentication) {

        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // Index 12 here is the same entry getSeriesCategories sends.
            Call<StalkerGetVodCategoriesCallback> call = retrofitPost.stalkerGetVodCategories(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[5], requestStrings[12]);
            call.enqueue(new Callback<StalkerGetVodCategoriesCallback>() {
                @Override
                public void onResponse(Call<StalkerGetVodCategoriesCallback> call, Response<StalkerGetVodCategoriesCallback> response) {
                    if (response.isSuccessful()) {

                        view.onVodCategoriesReceived(response.body());

                    } else {
                        view.onRequestError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerGetVodCategoriesCallback> call, Throwable t) {
                    view.onRequestError(context.getResources().getString(R.string.network_error_connection));


                }
            });


        } else {

            if (context != null) {
                view.onUrlNotWorking(context.getResources().getString(R.string.url_not_working));
            }
        }


    }

    /**
     * Index 14 is sent only by this method; success goes to onProfilesReceived and errors follow
     * the getAllChannels routing.
     */
    public void getProfiles(String mac, String authentication) {


        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // Uses the index 6 group shared with getAd and getToken.
            Call<StalkerProfilesCallback> call = retrofitPost.stalkerGetProfiles(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[6], requestStrings[14]);
            call.enqueue(new Callback<StalkerProfilesCallback>() {
                @Override
                public void onResponse(Call<StalkerProfilesCallback> call, Response<StalkerProfilesCallback> response) {
                    if (response.isSuccessful()) {

                        view.onProfilesReceived(response.body());

                    } else {
                        view.onRequestError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerProfilesCallback> call, Throwable t) {
                    view.onRequestError(context.getResources().getString(R.string.network_error_connection));


                }
            });


        } else {

            if (context != null) {
                view.onUrlNotWorking(context.getResources().getString(R.string.url_not_working));
            }
        }

    }

    /**
     * The value passed as categoryId is the last argument of stalkerRemoveFav, after index 15.
     * holder and position are not sent; they are only echoed back to onSeriesFavouriteRemoved.
     */
    public void removeSeriesFavourite(String mac, String authentication, final SeriesAllDataRightSideAdapter.ViewHolder holder, String categoryId, final int position) {


        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // Call<Void> means no body is read, so success depends only on a 2xx status.
            Call<Void> call = retrofitPost.stalkerRemoveFav(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[4], requestStrings[15], categoryId);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {

                        // The view learns only that the status was 2xx; there is no server data to
                        // confirm what was removed.
                        view.onSeriesFavouriteRemoved(holder, position);

                    } else {
                        view.onRemoveFavouriteError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    view.onRemoveFavouriteError(context.getResources().getString(R.string.network_error_connection));


                }
            });

        } else {

            if (context != null) {
                view.onRemoveFavouriteError(context.getResources().getString(R.string.url_not_working));
            }
        }

    }

    /**
     * Mirrors removeSeriesFavourite with index 5 and onVodFavouriteRemoved; both report failures
     * through onRemoveFavouriteError.
     */
    public void removeVodFavourite(String mac, String authentication, final VodAllDataRightSideAdapter.ViewHolder holder, String categoryId, final int position) {


        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // Only the third argument separates this request from the one in
            // removeSeriesFavourite.
            Call<Void> call = retrofitPost.stalkerRemoveFav(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[5], requestStrings[15], categoryId);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {

                        view.onVodFavouriteRemoved(holder, position);

                    } else {
                        view.onRemoveFavouriteError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    view.onRemoveFavouriteError(context.getResources().getString(R.string.network_error_connection));


                }
            });

        } else {

            if (context != null) {
                view.onRemoveFavouriteError(context.getResources().getString(R.string.url_not_working));
            }
        }

    }

    /**
     * page is a string passed through unchanged; nothing here checks that it is numeric or
     * positive. This differs from getVodSearchPage only in index 4 versus 5.
     */
    public void getVodSearch(final String mac, final String authentication, String period, String categoryId, final String action, final String page) {


        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // stalkerGetVodList takes eight arguments. After index 4 and index 11 come period,
            // categoryId, action and page in that order; a page of 2 goes out as the string 2.
            Call<StalkerGetVODByCatCallback> call = retrofitPost.stalkerGetVodList(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[4], requestStrings[11], period, categoryId, action, page);
            call.enqueue(new Callback<StalkerGetVODByCatCallback>() {
                @Override
                public void onResponse(Call<StalkerGetVODByCatCallback> call, Response<StalkerGetVODByCatCallback> response) {
                    if (response.isSuccessful()) {

                        view.onVodByCategoryReceived(response.body());

                    } else {
                        view.onVodError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerGetVODByCatCallback> call, Throwable t) {
                    view.onVodError(context.getResources().getString(R.string.network_error_connection));


                }
            });


        } else {

            if (context != null) {
                view.onVodError(context.getResources().getString(R.string.url_not_working));
            }
        }
    }

    /**
     * Same as getVodSearch except for index 5 in place of index 4. Results and errors use the same
     * view methods, so the view cannot tell the two apart.
     */
    public void getVodSearchPage(final String mac, final String authentication, String period, String categoryId, final String action, final String page) {


        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // The caller's four values follow the same order as in getVodSearch.
            Call<StalkerGetVODByCatCallback> call = retrofitPost.stalkerGetVodList(requestStrings[0] + mac, requestStrings[1] + authentication, requestStrings[5], requestStrings[11], period, categoryId, action, page);
            call.enqueue(new Callback<StalkerGetVODByCatCallback>() {
                @Override
                public void onResponse(Call<StalkerGetVODByCatCallback> call, Response<StalkerGetVODByCatCallback> response) {
                    if (response.isSuccessful()) {

                        view.onVodByCategoryReceived(response.body());

                    } else {
                        view.onVodError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerGetVODByCatCallback> call, Throwable t) {
                    view.onVodError(context.getResources().getString(R.string.network_error_connection));


                }
            });


        } else {

            if (context != null) {
                view.onVodError(context.getResources().getString(R.string.url_not_working));
            }
        }
    }

    /**
     * The only request that sends no authentication argument, so it needs only the MAC.
     */
    public void getToken(String mac) {


        Retrofit retrofit = PlayerLauncher.buildReplacingClient(context);
        if (retrofit != null) {

            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);

            // Sends the prefixed MAC with index 6 and index 16; index 16 is used only here.
            Call<StalkerTokenCallback> call = retrofitPost.stalkerGetToken(requestStrings[0] + mac, requestStrings[6], requestStrings[16]);
            call.enqueue(new Callback<StalkerTokenCallback>() {
                @Override
                public void onResponse(Call<StalkerTokenCallback> call, Response<StalkerTokenCallback> response) {
                    if (response.isSuccessful()) {

                        // The token body goes straight to the view; nothing in this class stores
                        // it for later requests, so callers pass the authentication value
                        // themselves.
                        view.onTokenReceived(response.body());

                    } else {
                        view.onRequestError(context.getResources().getString(R.string.invalid_server_url));
                    }


                }

                @Override
                public void onFailure(Call<StalkerTokenCallback> call, Throwable t) {
                    // Transport failures use onRequestError here, like the other methods in the
                    // getAllChannels group.
                    view.onRequestError(context.getResources().getString(R.string.network_error_connection));


                }
            });


        } else {

            if (context != null) {
                view.onUrlNotWorking(context.getResources().getString(R.string.url_not_working));
            }
        }


    }
}
