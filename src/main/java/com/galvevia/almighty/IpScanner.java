/*
 * Probes the 254 addresses made by appending 1 to 254 to the gateway prefix and reports each host
 * to a ScanCallback as its probe ends. The constructor builds the full host list and reports it at
 * once. startScan then launches one HostProbeTask per host after a one-second delay. Each result
 * passes through onSuccess, which sorts it by reachability, counts finished probes and, once every
 * host has reported, posts onScanFinished with the online devices gathered in foundDevices.
 */
package com.galvevia.almighty;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class IpScanner {
    public final String gatewayPrefix;
    public final ScanCallback callback;
    /**
     * Holds only hosts that passed the reachability check, in the order their probes finished.
     */
    public List<LanDevice> foundDevices;
    public List<LanDevice> hostAddresses;
    public List<TaskRunner.Task> probeTasks;
    /**
     * Counts finished probes, online or not; the scan ends when it equals hostAddresses.size().
     */
    public int scannedCount;

    public IpScanner(ScanCallback callback) {
        this.gatewayPrefix = WifiUtils.getGatewayPrefix();
        this.callback = callback;
        foundDevices = new ArrayList<>();
        hostAddresses = new ArrayList<>();
        probeTasks = new ArrayList<>();
        buildHostList();
    }

    public final void buildHostList() {
        for (int i = 1; i <= 254; i++) {
            hostAddresses.add(new LanDevice(gatewayPrefix + i, false));
        }
        if (callback != null) {
            callback.onHostListReady(hostAddresses);
        }
    }

    public void startScan() {
        ThreadUtils.postDelayed(() -> startProbes(), 1000);
    }

    /**
     * Every probe is kept in probeTasks so that cancelProbes can reach it.
     */
    private void startProbes() {
        for (int i = 0; i < hostAddresses.size(); i++) {
            LanDevice device = hostAddresses.get(i);
            HostProbeTask task = new HostProbeTask(device.getIp());
            probeTasks.add(task);
            TaskRunner.execute(task);
        }
    }

    public void cancelProbes() {
        TaskRunner.cancelAll(probeTasks);
    }

    public class HostProbeTask extends TaskRunner.Task<LanDevice> {

        public String host;

        public HostProbeTask(String host) {
            this.host = host;
        }

        @Override
        public LanDevice doInBackground() throws Throwable {
            HostInfo hostInfo = HostInfo.of(host);
            InetAddress addr = hostInfo.getInetAddress();
            if (addr == null)
                return new LanDevice(host, false);
            if (!addr.isReachable(1000))
                return new LanDevice(host, false);
            hostInfo.resolve();
            return new LanDevice(hostInfo.getName(), hostInfo.getMac(), true);
        }

        @Override
        public void onSuccess(LanDevice device) {
            // Offline results go to onDeviceFound and are not kept; online ones go to
            // onDeviceOnline and are also added to foundDevices.
            if (!device.isOnline()) {
                if (callback != null) {
                    callback.onDeviceFound(device);
                }
            } else {
                if (callback != null) {
                    callback.onDeviceOnline(device);
                }
                foundDevices.add(device);
            }
            // Failed probes count as offline hosts. onScanFinished fires once, one second after
            // the count reaches the host list size.
            scannedCount++;
            if (scannedCount == hostAddresses.size()) {
                if (callback != null) {
                    ThreadUtils.postDelayed(() -> reportFinished(), 1000);
                }
            }
        }

        private void reportFinished() {
            callback.onScanFinished(foundDevices);
        }

        @Override
        public void onFail(Throwable throwable) {
            onSuccess(new LanDevice(host, false));
        }

        @Override
        public void onCancel() {

        }
    }

    public interface ScanCallback {
        void onHostListReady(List<LanDevice> hostAddresses);

        void onDeviceFound(LanDevice device);

        void onDeviceOnline(LanDevice device);

        void onScanFinished(List<LanDevice> devices);
    }
}
