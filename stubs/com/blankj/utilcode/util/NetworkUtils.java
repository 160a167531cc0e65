// Stand-in for com.blankj.utilcode.util.NetworkUtils (AndroidUtilCode): only the members the app calls,
// real and obfuscated names, over ConnectivityManager, WifiManager, TelephonyManager and the
// device's network interfaces. Status listeners hear about changes of the active network through
// the connectivity broadcast, on the main thread.
package com.blankj.utilcode.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class NetworkUtils {

    public enum NetworkType {
        NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    private static final Set<OnNetworkStatusChangedListener> LISTENERS = new LinkedHashSet<>();
    private static BroadcastReceiver sReceiver;
    private static NetworkType sLastType;

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = activeInfo();
        if (info == null || !info.isConnected()) return NetworkType.NETWORK_NO;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return mobileType(info.getSubtype());
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    private static NetworkType mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_5G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkType.NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkType.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkType.NETWORK_2G;
            // Any subtype not listed above gives NETWORK_UNKNOWN here. AndroidUtilCode also checks
            // the subtype name at this point and reports TD-SCDMA, WCDMA and CDMA2000 as
            // NETWORK_3G.
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    public static synchronized void registerNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        if (listener == null || !LISTENERS.add(listener) || sReceiver != null) return;
        sLastType = getNetworkType();
        sReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onNetworkMaybeChanged();
            }
        };
        Utils.getApp().registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        if (listener == null || !LISTENERS.remove(listener) || !LISTENERS.isEmpty() || sReceiver == null) return;
        Utils.getApp().unregisterReceiver(sReceiver);
        sReceiver = null;
    }

    private static void onNetworkMaybeChanged() {
        NetworkType type = getNetworkType();
        OnNetworkStatusChangedListener[] listeners;
        synchronized (NetworkUtils.class) {
            if (type == sLastType) return;
            sLastType = type;
            listeners = LISTENERS.toArray(new OnNetworkStatusChangedListener[0]);
        }
        for (OnNetworkStatusChangedListener listener : listeners) {
            if (type == NetworkType.NETWORK_NO) {
                listener.onDisconnected();
            } else {
                listener.onConnected(type);
            }
        }
    }

    /** The first broadcast address of an active interface, or "". */
    public static String getBroadcastIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InterfaceAddress address : ni.getInterfaceAddresses()) {
                    InetAddress broadcast = address.getBroadcast();
                    if (broadcast != null) return broadcast.getHostAddress();
                }
            }
        } catch (SocketException | NullPointerException ignored) {
        }
        return "";
    }

    /** Resolves the domain on the I/O pool (never on the calling thread); "" when it can't. */
    public static String getDomainAddress(final String domain) {
        try {
            return ThreadUtils.l().submit(() -> InetAddress.getByName(domain).getHostAddress()).get();
        } catch (Exception e) {
            return "";
        }
    }

    /** The first address of an active interface: IPv4 when useIPv4, else IPv6; "" when none. */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress()) continue;
                    if (useIPv4 && address instanceof Inet4Address) return address.getHostAddress();
                    if (!useIPv4 && address instanceof Inet6Address) {
                        String host = address.getHostAddress();
                        int scope = host.indexOf('%');
                        return (scope < 0 ? host : host.substring(0, scope)).toUpperCase();
                    }
                }
            }
        } catch (SocketException | NullPointerException ignored) {
        }
        return "";
    }

    /** getIPAddress on the I/O pool, the result handed to the consumer on the main thread. */
    public static void getIPAddressAsync(final boolean useIPv4, final Utils.Consumer<String> consumer) {
        ThreadUtils.l().execute(() -> {
            final String ip = getIPAddress(useIPv4);
            ThreadUtils.runOnUiThread(() -> consumer.accept(ip));
        });
    }

    public static String getIpAddressByWifi() {
        DhcpInfo info = dhcp();
        return info == null ? "" : ipv4(info.ipAddress);
    }

    public static String getGatewayByWifi() {
        DhcpInfo info = dhcp();
        return info == null ? "" : ipv4(info.gateway);
    }

    public static String getNetMaskByWifi() {
        DhcpInfo info = dhcp();
        return info == null ? "" : ipv4(info.netmask);
    }

    public static String getServerAddressByWifi() {
        DhcpInfo info = dhcp();
        return info == null ? "" : ipv4(info.serverAddress);
    }

    public static String getNetworkOperatorName() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** getBroadcastIpAddress() */
    public static String b() {
        return getBroadcastIpAddress();
    }

    /** getDomainAddress(String) */
    public static String c(String domain) {
        return getDomainAddress(domain);
    }

    /** getGatewayByWifi() */
    public static String d() {
        return getGatewayByWifi();
    }

    /** getIPAddress(boolean useIPv4) */
    public static String e(boolean useIPv4) {
        return getIPAddress(useIPv4);
    }

    /** getIPAddressAsync(boolean useIPv4, Consumer) */
    public static void f(boolean useIPv4, Utils.Consumer<String> consumer) {
        getIPAddressAsync(useIPv4, consumer);
    }

    /** getIpAddressByWifi() */
    public static String g() {
        return getIpAddressByWifi();
    }

    /** getNetMaskByWifi() */
    public static String h() {
        return getNetMaskByWifi();
    }

    /** getNetworkOperatorName() */
    public static String i() {
        return getNetworkOperatorName();
    }

    /** getNetworkType() */
    public static NetworkType j() {
        return getNetworkType();
    }

    /** getServerAddressByWifi() */
    public static String k() {
        return getServerAddressByWifi();
    }

    /** isConnected() */
    public static boolean l() {
        return isConnected();
    }

    /** registerNetworkStatusChangedListener(listener) */
    public static void n(OnNetworkStatusChangedListener listener) {
        registerNetworkStatusChangedListener(listener);
    }

    /** unregisterNetworkStatusChangedListener(listener) */
    public static void o(OnNetworkStatusChangedListener listener) {
        unregisterNetworkStatusChangedListener(listener);
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeInfo() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    @SuppressWarnings("deprecation")
    private static DhcpInfo dhcp() {
        WifiManager wm = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getDhcpInfo();
    }

    /** A DhcpInfo address (low byte first) as dotted IPv4 text. */
    private static String ipv4(int address) {
        return (address & 0xFF) + "." + ((address >> 8) & 0xFF) + "." + ((address >> 16) & 0xFF) + "." + ((address >>> 24) & 0xFF);
    }
}
