/*
 * Stand-in for vivo union SDK's helper over the device id service (MIIT ids; not served to this
 * build). The service holds no ids unless a test gives it some.
 */
package com.vivo.unionsdk.utils;

public class MiitHelper {
    public static b deviceIds;

    public static class b {
        private final String aaid;
        private final String oaid;
        private final String vaid;

        public b(String aaid, String oaid, String vaid) {
            this.aaid = aaid;
            this.oaid = oaid;
            this.vaid = vaid;
        }

        public String 式() {
            return aaid;
        }

        public String 驶() {
            return oaid;
        }

        public String 始() {
            return vaid;
        }
    }
}
