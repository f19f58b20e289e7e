/*
 * Stand-in for the host's class-path scan request: the host program is not part of this module.
 */
package de.lanritro.x4.shared.classscanner;

import io.github.classgraph.ScanResult;

/**
 * The result of one class-path scan. Closing it frees the scan result.
 */
public class ClassPathScanRequest implements AutoCloseable {

    private final ScanResult scanResult;

    ClassPathScanRequest(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    @Override
    public void close() {
        scanResult.close();
    }
}
