/*
 * Stand-in for the host's internal user table: the host program is not part of this module. Only the
 * members the module calls.
 */
package de.lanritro.x4.server.auth.dao;

import de.lanritro.jaas_support.cache.UserFile;
import de.lanritro.x4.server.auth.beans.DbUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * The users of the sign-in stand-in's user file ({@link UserFile}, setting {@code x4.usersFile}); every
 * user is active and the id of a user is its position in the file (1 for the first). The file is read
 * on every call.
 */
public class UserDao {

    public Optional<DbUser> select(int id) {
        return allActiveUsers().stream().filter(user -> user.getId() == id).findFirst();
    }

    /**
     * @return the users whose login name contains the text, ignoring case
     */
    public List<DbUser> searchUsers(String text) {
        return allActiveUsers().stream().filter(user -> DirectoryFile.matches(user.getLoginName(), text))
                .collect(Collectors.toList());
    }

    public List<DbUser> allActiveUsers() {
        List<String> names = DirectoryFile.names(UserFile.path());
        List<DbUser> users = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            users.add(new DbUser(i + 1, names.get(i)));
        }
        return users;
    }
}
