/*
 * Selects a set of server base URLs by environment code and stores them in static fields that the
 * rest of the program reads, also setting the mode label in CenterParam. Constructing an instance
 * is what fills these fields, so it must happen before they are read. After that, an optional
 * system property can rewrite the host of every URL. The nested helper sends one JSON request
 * through OkHttp and returns the response body as text.
 */
package com.britelin.dbd.UI.Manager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ConfigHTTP {

    /**
     * Environment codes for the constructor. Any other value matches no branch and leaves every
     * URL field as it was, which is null if none was set before.
     */
    public final static int ConfigHTTP_DEV = 1001;
    public final static int ConfigHTTP_UAT = 1002;
    public final static int ConfigHTTP_PRODUCTION = 1003;
    public final static int ConfigHTTP_GSB_UAT = 1004;
    public final static int ConfigHTTP_PRE_PRODUCTION = 1005;
    public final static int ConfigHTTP_DEV_ONLINE = 1006;


    /**
     * These fields are static, so each new ConfigHTTP overwrites them for every reader.
     */
    public static String URLonlinedist;
    public static String URLonlineReport;
    public static String URLonline;
    public static String URLPic_path;
    public static String URLimage;
    public static String URLapk;
    public static String URLPingTest;
    /**
     * URLTerm and URLImageKiosk keep these defaults whatever environment is chosen. Only the
     * dbd.server override changes them.
     */
    public static String URLTerm = "http://203.0.113.11/Pro/Content/ShopCon.html";

    public static String URLversion;
    public static String URLImageKiosk = "http://203.0.113.10:3208/files/";

    public ConfigHTTP(int config) {
        if (config == ConfigHTTP_DEV) {
            URLonline = "http://10.0.130.40:3201/eComVille/POS-OnlineService/";
            URLonlinedist = "http://10.0.130.40:3201/eComVille/POS-OnlineService/";
            URLonlineReport = "http://10.0.130.40:3201/eComVille/ReportManager/";
            URLPic_path = "http://10.0.130.40:3201/eComVille/files/";
            URLimage = "http://10.0.130.40:3201/eComVille/files/";
            URLapk = "http://10.0.130.40:3201/eComVille/files/";
            URLPingTest = "http://10.0.130.40:3201/eComVille/files/img/ping_test_dot.png";

            CenterParam.CONFIG_HTTP_MODE = "Develop Internal";

        } else if (config == ConfigHTTP_UAT) {
            URLonline = "http://203.0.113.12/uat/POS-OnlineService/";
            URLonlinedist = "http://203.0.113.12/uat/POS-OnlineService/";
            URLonlineReport = "http://203.0.113.12/uat/ReportManager/";
            URLPic_path = "http://203.0.113.12/uat/files/";
            URLimage = "http://203.0.113.12/uat/files/";
            URLapk = "http://203.0.113.12/uat/files/";
            URLPingTest = "http://203.0.113.12/uat/files/img/ping_test_dot.png";

            CenterParam.CONFIG_HTTP_MODE = "UAT";

        } else if (config == ConfigHTTP_GSB_UAT) {
            URLonline = "http://10.0.130.40:3201/GSBeComVille/POS-OnlineService/";
            URLonlinedist = "http://10.0.130.40:3201/GSBeComVille/POS-OnlineService/";
            URLonlineReport = "http://10.0.130.40:3201/GSBeComVille/ReportManager/";
            URLPic_path = "http://10.0.130.40:3201/GSBeComVille/files/";
            URLimage = "http://10.0.130.40:3201/GSBeComVille/files/";
            URLapk = "http://10.0.130.40:3201/GSBeComVille/files/";
            // For GSB UAT and pre-production the ping target is the bare host root rather than an
            // image file.
            URLPingTest = "http://10.0.130.40:3201";
            CenterParam.CONFIG_HTTP_MODE = "UAT of GSB";

        } else if (config == ConfigHTTP_PRE_PRODUCTION) {
            URLonline = "http://203.0.113.10:3201/ecv/POS-OnlineService/";
            URLonlinedist = "http://203.0.113.10:3201/ecv/POS-OnlineService/";
            URLonlineReport = "http://203.0.113.10:3201/ecv/ReportManager/";
            URLPic_path = "http://203.0.113.10:3201/ecv/files/";
            URLimage = "http://203.0.113.10:3201/ecv/files/";
            URLapk = "http://203.0.113.10:3201/ecv/files/";
            URLPingTest = "http://203.0.113.10:3201";

            CenterParam.CONFIG_HTTP_MODE = "Pre-Production";

        } else if (config == ConfigHTTP_DEV_ONLINE) {
            URLonline = "http://203.0.113.12/dev/POS-OnlineService/";
            URLonlinedist = "http://203.0.113.12/dev/POS-OnlineService/";
            URLonlineReport = "http://203.0.113.12/dev/ReportManager/";
            URLPic_path = "http://203.0.113.12/dev/files/";
            URLimage = "http://203.0.113.12/dev/files/";
            URLapk = "http://203.0.113.12/dev/files/";
            URLPingTest = "http://203.0.113.12/dev/files/img/ping_test_dot.png";

            CenterParam.CONFIG_HTTP_MODE = "Develop Online";

        } else if (config == ConfigHTTP_PRODUCTION) {
            URLonline = "http://203.0.113.11/Pro/POSOnlineService/";
            URLonlinedist = "http://203.0.113.11/Pro/POSOnlineService/";
            // In production the report URL is the same as the online service URL.
            URLonlineReport = "http://203.0.113.11/Pro/POSOnlineService/";
            URLPic_path = "http://203.0.113.11/Pro/Content/";
            URLimage = "http://203.0.113.11/Pro/Content/";
            URLapk = "http://203.0.113.11/Pro/Content/";
            URLPingTest = "http://203.0.113.11/Pro/Content/ping_test_dot.png";

            CenterParam.CONFIG_HTTP_MODE = "Production";
        }

        // The setting dbd.server (e.g. http://127.0.0.1:8765) points every URL at a server on this machine
        String server = System.getProperty("dbd.server");
        if (server != null) {
            String host = "^https?://[^/]+";
            // Needs the fields to have been set by a known code, because calling replaceFirst on a
            // null field throws NullPointerException.
            URLonline = URLonline.replaceFirst(host, server);
            URLonlinedist = URLonlinedist.replaceFirst(host, server);
            URLonlineReport = URLonlineReport.replaceFirst(host, server);
            URLPic_path = URLPic_path.replaceFirst(host, server);
            URLimage = URLimage.replaceFirst(host, server);
            URLapk = URLapk.replaceFirst(host, server);
            URLPingTest = URLPingTest.replaceFirst(host, server);
            URLTerm = URLTerm.replaceFirst(host, server);
            URLImageKiosk = URLImageKiosk.replaceFirst(host, server);
        }
    }

    public static class httpRequste {

        public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        /**
         * type codes are 0 POST, 1 GET, 2 PUT, 3 DELETE and 4 PATCH. Any other code leaves the
         * builder on its default, GET. token must not be null; an empty token sends no
         * Authorization header, and any other token is sent exactly as given. timeout is in
         * seconds and limits only connecting.
         */
        public static String Request(String Url, String json, long timeout, int type, String token) throws IOException {
            // A new client is built for each call, so no connection pool is shared between
            // requests.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS).build();

            // The body is built for every type but is not attached for GET.
            RequestBody body = RequestBody.create(JSON, json);

            //ใช้ build request
            Request.Builder Builder = new Request.Builder();
            if (!token.equalsIgnoreCase("")) {
                Builder.addHeader("Authorization", token);
            }
            switch (type) {
                case 0: {
                    Builder.post(body);
                    break;
                }
                case 1: {
                    Builder.get();
                    break;
                }
                case 2: {
                    Builder.put(body);
                    break;
                }
                case 3: {
                    Builder.delete(body);
                    break;
                }
                case 4: {
                    Builder.patch(body);
                    break;
                }
            }

            // The URL is set and the request built outside the try, so an invalid URL throws to
            // the caller instead of returning null.
            Builder.url(Url);
            Request request = Builder.build();

            // Any failure while executing the call or reading the body returns null. An HTTP error
            // status is not a failure here, so its body comes back as text like a success.
            try {
                Response response = client.newCall(request).execute();
                final String json_object = response.body().string();
                return json_object;
            } catch (Exception e) {
                return null;

            }
        }
    }


}
