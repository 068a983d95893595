package network;

import api.ApiBuilder;
import com.google.gson.Gson;
import ru.mibetec.base.model.network.ApiType;
import ru.mibetec.base.model.session.SessionHolder;
import ru.mibetec.base.model.session.SessionProvider;

/**
 * Builds the app's Retrofit services for views that have no injected ApiBuilder: the same base URL as the
 * rest of the app and the session of the signed-in courier at the time of the call.
 */
public final class RetrofitFactory {

    private static final RetrofitFactory INSTANCE = new RetrofitFactory();

    private RetrofitFactory() {
    }

    public static RetrofitFactory getInstance() {
        return INSTANCE;
    }

    /** The service [api] of the API version [apiType]; the app's own JSON setup is used, not [gson]. */
    public <T> T createService(Class<T> api, ApiType apiType, Gson gson, String name) {
        SessionProvider session = new SessionProvider();
        session.setSession(SessionHolder.getInstance().getToken());
        return new ApiBuilder(null, session).create(api, apiType, name);
    }
}
