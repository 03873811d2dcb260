package com.meta.xyx.provider.bean;

public class LocationBean {
    private String network_ip;
    private String network_country;
    private String network_city;
    private String network_local;
    private String network_provider;

    public String getNetwork_ip() {
        return network_ip;
    }

    public void setNetwork_ip(String network_ip) {
        this.network_ip = network_ip;
    }

    public String getNetwork_country() {
        return network_country;
    }

    public void setNetwork_country(String network_country) {
        this.network_country = network_country;
    }

    public String getNetwork_city() {
        return network_city;
    }

    public void setNetwork_city(String network_city) {
        this.network_city = network_city;
    }

    public String getNetwork_local() {
        return network_local;
    }

    public void setNetwork_local(String network_local) {
        this.network_local = network_local;
    }

    public String getNetwork_provider() {
        return network_provider;
    }

    public void setNetwork_provider(String network_provider) {
        this.network_provider = network_provider;
    }
}
