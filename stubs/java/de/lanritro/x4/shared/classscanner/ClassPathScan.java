/*
 * Stand-in for the host's class-path scanner: the host program is not part of this module.
 */
package de.lanritro.x4.shared.classscanner;

import io.github.classgraph.ClassGraph;

/**
 * Scans the class path with ClassGraph: classes with their methods and annotations in the packages below
 * "de.lanritro", and the resources of those packages and of the root package (e.g. "styles.x.css").
 */
public final class ClassPathScan {

    public static final ClassPathScan INSTANCE = new ClassPathScan();

    private static final String SCANNED_PACKAGE = "de.lanritro";

    private ClassPathScan() {
    }

    /**
     * @return a new scan; the caller should close it
     */
    public ClassPathScanRequest doClassPathScan() {
        return new ClassPathScanRequest(new ClassGraph()
                .enableClassInfo()
                .enableMethodInfo()
                .enableAnnotationInfo()
                .acceptPackages(SCANNED_PACKAGE)
                .acceptPackagesNonRecursive("")
                .scan());
    }
}
