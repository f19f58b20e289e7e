/*
 * Stand-in for the host's subject holder: the host program is not part of this module.
 */
package de.lanritro.integration.starter;

import javax.security.auth.Subject;

/**
 * The signed-in subject and user name of the request running on this thread.
 */
public final class SubjectHolder {

    private static final ThreadLocal<Subject> SUBJECT = new ThreadLocal<>();
    private static final ThreadLocal<String> USERNAME = new ThreadLocal<>();

    private SubjectHolder() {
    }

    public static void setSubject(Subject subject) {
        SUBJECT.set(subject);
    }

    /**
     * @return the subject set for this thread, null if none
     */
    public static Subject getSubject() {
        return SUBJECT.get();
    }

    public static void setUsername(String username) {
        USERNAME.set(username);
    }

    public static String getUsername() {
        return USERNAME.get();
    }

    /**
     * Forgets subject and user name of this thread.
     */
    public static void clearSubject() {
        SUBJECT.remove();
        USERNAME.remove();
    }
}
