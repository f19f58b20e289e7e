/*
 * Stand-in for the host's internal group table: the host program is not part of this module. Only the
 * members the module calls.
 */
package de.lanritro.x4.server.auth.dao;

import de.lanritro.x4.server.auth.beans.DbGroup;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * The groups of the stand-in's group file: UTF-8, one group a line, {@code group=member[,member...]}
 * (members are login names of the user file). The id of a group is its position in the file (1 for the
 * first); the file is read on every call.
 * <p>
 * Setting: system property {@code x4.groupsFile}, default {@code stubs/groups.properties}.
 */
public class GroupDao {

    public static final String PROPERTY = "x4.groupsFile";
    public static final String DEFAULT_PATH = "stubs/groups.properties";

    public Optional<DbGroup> select(int id) {
        return allGroups().stream().filter(group -> group.getId() == id).findFirst();
    }

    /**
     * @return the groups whose name contains the text, ignoring case
     */
    public List<DbGroup> searchGroups(String text) {
        return allGroups().stream().filter(group -> DirectoryFile.matches(group.getDisplayName(), text))
                .collect(Collectors.toList());
    }

    public List<DbGroup> allGroups() {
        return groups(null);
    }

    /**
     * @return the groups that list the user (a login name) as a member
     */
    public List<DbGroup> groupsOf(String loginName) {
        return groups(loginName);
    }

    private List<DbGroup> groups(String member) {
        List<Map.Entry<String, String>> entries = DirectoryFile.entries(Path.of(System.getProperty(PROPERTY, DEFAULT_PATH)));
        List<DbGroup> groups = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            List<String> members = Arrays.stream(entries.get(i).getValue().split(",")).map(String::trim).collect(Collectors.toList());
            if (member == null || members.contains(member)) {
                groups.add(new DbGroup(i + 1, entries.get(i).getKey()));
            }
        }
        return groups;
    }
}
