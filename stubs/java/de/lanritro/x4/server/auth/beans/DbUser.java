/*
 * Stand-in for the host's internal user bean: the host program is not part of this module. Only the
 * members the module calls.
 */
package de.lanritro.x4.server.auth.beans;

/**
 * A user of the host's user directory, as the stand-in {@code UserDao} reads it. The user file of the
 * stand-in holds no names or mail addresses, so first name, last name and e-mail are empty.
 */
public class DbUser {

    private final int id;
    private final String loginName;

    public DbUser(int id, String loginName) {
        this.id = id;
        this.loginName = loginName;
    }

    public int getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getFirstName() {
        return "";
    }

    public String getLastName() {
        return "";
    }

    public String getEmail() {
        return "";
    }
}
