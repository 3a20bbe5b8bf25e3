/*
 * Holds proxy connection settings: host, port and optional credentials. equals and hashCode cover
 * all four fields, so two objects with the same settings count as equal in sets and maps.
 */
package com.calbeto.aligram.models;

public class MyProxy {
    String proxyHost;
    int proxyPort;
    String username;
    String password;

    public String getProxyHost() {
        return proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * All four fields must match; a null host, username or password equals only another null, and
     * the ports are compared as ints.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MyProxy myProxy = (MyProxy) o;
        return proxyPort == myProxy.proxyPort &&
                (proxyHost != null ? proxyHost.equals(myProxy.proxyHost) : myProxy.proxyHost == null) &&
                (username != null ? username.equals(myProxy.username) : myProxy.username == null) &&
                (password != null ? password.equals(myProxy.password) : myProxy.password == null);
    }

    /**
     * Combines the fields in the order host, port, username, password with the 31 multiplier; for
     * example, a null host with port 8080 and null credentials gives (0*31+8080)*31*31 = 7764880.
     */
    @Override
    public int hashCode() {
        int result = proxyHost != null ? proxyHost.hashCode() : 0;
        result = 31 * result + proxyPort;
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        return result;
    }
}
