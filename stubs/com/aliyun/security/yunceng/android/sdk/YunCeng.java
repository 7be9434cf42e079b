// Plain stand-in for Aliyun YunCeng (the Aliyun game-shield security SDK, not served; outside code).
// getLocalIpInfo reports this device's own network addresses, read with java.net.NetworkInterface.
package com.aliyun.security.yunceng.android.sdk;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class YunCeng {
    public static int getLocalIpInfo(StringBuffer info, StringBuffer ipInfo) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (ipInfo.length() > 0) {
                        ipInfo.append(',');
                    }
                    ipInfo.append(address.getHostAddress());
                }
                if (info.length() > 0) {
                    info.append(',');
                }
                info.append(nif.getName());
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
