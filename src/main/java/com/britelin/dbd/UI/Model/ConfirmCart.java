package com.britelin.dbd.UI.Model;

import java.util.List;

/**
 * Gson shape of the pos/outlet/getinfo response; only the address part of each Data entry is
 * kept.
 */
public class ConfirmCart {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String address;
        private int district_id;
        private String district_name;
        private int border_id;
        private String border_name;
        private int province_id;
        private String province_name;

        public String getAddress() {
            return address;
        }

        public int getDistrict_id() {
            return district_id;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public int getBorder_id() {
            return border_id;
        }

        public String getBorder_name() {
            return border_name;
        }

        public int getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }
    }
}
