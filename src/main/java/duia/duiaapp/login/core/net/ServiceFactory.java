package duia.duiaapp.login.core.net;

import com.evdanix.tool_core.net.ServiceGenerator;

/**
 * Retrofit services of the login module; the same services as ServiceGenerator's.
 */
public class ServiceFactory {

    public static <T> T getService(Class<T> service) {
        // Adds nothing of its own; every call goes straight to ServiceGenerator.
        return ServiceGenerator.getService(service);
    }
}
