/*
 * Holds a weather answer as nested read-only beans: an error code and a result whose data has one
 * realtime entry and a list of per-day entries. Nothing in these classes assigns a field, so every
 * getter returns null unless the object was filled from outside, and a chain such as
 * getResult().getData().getRealtime().getWeather() can stop at null at any step.
 */
package dorvatra.xinchang.model;

import java.util.List;

public class WeatherInfoModel {

    /**
     * Reads 0 also when never filled, so 0 alone does not prove a filled answer.
     */
    private int error_code;
    private ResultBean result;

    public int getError_code() {
        return error_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private RealtimeBean realtime;
            private List<WeatherBean> weather;

            public RealtimeBean getRealtime() {
                return realtime;
            }

            public List<WeatherBean> getWeather() {
                return weather;
            }

            public static class RealtimeBean {

                private String date;
                /**
                 * A different type from the per-day WeatherBean: here weather is one object
                 * holding only a temperature string, not a list.
                 */
                private WeatherBeanX weather;
                private String week;

                public String getDate() {
                    return date;
                }

                public WeatherBeanX getWeather() {
                    return weather;
                }

                public String getWeek() {
                    return week;
                }

                public static class WeatherBeanX {

                    private String temperature;

                    public String getTemperature() {
                        return temperature;
                    }
                }
            }

            public static class WeatherBean {

                private String date;
                private InfoBean info;
                private String week;

                public String getDate() {
                    return date;
                }

                public InfoBean getInfo() {
                    return info;
                }

                public String getWeek() {
                    return week;
                }

                public static class InfoBean {

                    /**
                     * day and night are plain string lists; their positions are not interpreted in
                     * this class.
                     */
                    private List<String> day;
                    private List<String> night;

                    public List<String> getDay() {
                        return day;
                    }

                    public List<String> getNight() {
                        return night;
                    }
                }
            }
        }
    }
}
