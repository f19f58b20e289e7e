/*
 * Reads and writes webapp_rights rows through JDBC. Every public method builds one SQL statement
 * and passes it, with its parameters, to select or update. Each of these opens a new connection
 * through connect, binds the parameters in prepare and closes everything afterwards. connect
 * creates the table once per instance before handing out the connection. Every write also clears
 * the cache of ModuleAccessCheck, and SQL failures surface as WebAppConfigurationException.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.dao;

import de.lanritro.x4.server.auth.dao.GroupDao;
import de.lanritro.x4.server.auth.dao.UserDao;
import de.lanritro.x4.server.webapp.exception.WebAppConfigurationException;
import de.lanritro.x4.server.webapp.rest.moduleaccess.ModuleAccessCheck;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stores the right assignments of the web apps with plain JDBC in an embedded H2 database, one row
 * per web app, user or group and access right. The table is created on first use.
 * <p>
 * Setting: system property {@code x4.rightsDb}, the JDBC URL, default {@value #DEFAULT_URL} (in
 * memory, kept until the JVM ends); a file database is e.g. {@code jdbc:h2:./target/x4rights}.
 */
public class WebappRightsDao {

    public static final String PROPERTY = "x4.rightsDb";
    public static final String DEFAULT_URL = "jdbc:h2:mem:x4rights;DB_CLOSE_DELAY=-1";

    /**
     * Created when the class loads, so the system property must be set before the class is first
     * used; later changes to it are not seen.
     */
    public static final WebappRightsDao INSTANCE = new WebappRightsDao(System.getProperty(PROPERTY, DEFAULT_URL));

    private static final String COLUMNS = "webapp_project_id, usergroup_type, usergroup_id, access_right";
    /**
     * Shared by selects and deletes; its three parameters are bound in the order project id, type,
     * user or group id.
     */
    private static final String BY_ASSIGNMENT = " where webapp_project_id = ? and usergroup_type = ? and usergroup_id = ?";

    private final String url;
    /**
     * Read and written only under the monitor of this instance, in connect.
     */
    private boolean tableCreated;

    /**
     * Package-private, so code outside the package uses INSTANCE, while code in the package can
     * give another URL.
     */
    WebappRightsDao(String url) {
        this.url = url;
    }

    /**
     * Removes the rows of users and groups that no longer exist in the user directory.
     */
    public void clean() {
        // Fresh directory DAOs are built on every call.
        UserDao users = new UserDao();
        GroupDao groups = new GroupDao();
        // Selecting a null fourth column with distinct gives one entry per assignment, however
        // many rights it has. E.g. a user with a base row and three rights yields a single entry.
        for (WebappRights right : select("select distinct webapp_project_id, usergroup_type, usergroup_id, null from webapp_rights")) {
            // Any type other than "group" is looked up as a user.
            boolean exists = "group".equals(right.getType())
                    ? groups.select(right.getUsergroup()).isPresent()
                    : users.select(right.getUsergroup()).isPresent();
            if (!exists) {
                // Removes the base row and all rights of that assignment; the delete also clears
                // the access cache.
                deleteBy(right.getWebappProjectId(), right.getType(), right.getUsergroup());
            }
        }
    }

    /**
     * @return every row of the web app, in a list the caller may change
     */
    public List<WebappRights> selectWebAppAccessRightsByProjectId(UUID webappProjectId) {
        // Base rows are included, with a null access right.
        return select("select " + COLUMNS + " from webapp_rights where webapp_project_id = ?", webappProjectId);
    }

    public List<WebappRights> selectWebAppAccessRights(UUID webappProjectId, String type, int usergroup) {
        // Returns the base row and the access rights in the order the database yields them; no
        // ORDER BY fixes that order.
        return select("select " + COLUMNS + " from webapp_rights" + BY_ASSIGNMENT, webappProjectId, type, usergroup);
    }

    public boolean hasUserOrGroupAnyRightsAssigned(UUID webappProjectId, String type, int usergroup) {
        // The base row alone counts, so an assignment with no access right still returns true.
        return !selectWebAppAccessRights(webappProjectId, type, usergroup).isEmpty();
    }

    public void persist(WebappRights right) {
        // Inserts exactly one row with no check for duplicates, so the same right persisted twice
        // is stored twice. A null project id, type or user or group id violates the not-null
        // columns and surfaces as WebAppConfigurationException.
        update("insert into webapp_rights (" + COLUMNS + ") values (?, ?, ?, ?)", right.getWebappProjectId(),
                right.getType(), right.getUsergroup(), right.getAccessRight());
    }

    /**
     * Deletes the whole assignment of a user or group: the base row and every access right.
     */
    public void deleteBy(UUID webappProjectId, String type, int usergroup) {
        update("delete from webapp_rights" + BY_ASSIGNMENT, webappProjectId, type, usergroup);
    }

    public void deleteByWebapp(UUID webappProjectId) {
        // Removes all assignments of the web app at once.
        update("delete from webapp_rights where webapp_project_id = ?", webappProjectId);
    }

    private List<WebappRights> select(String sql, Object... values) {
        try (Connection connection = connect(); PreparedStatement statement = prepare(connection, sql, values);
                ResultSet rows = statement.executeQuery()) {
            List<WebappRights> result = new ArrayList<>();
            while (rows.next()) {
                WebappRights right = new WebappRights();
                // The uuid column is read back as java.util.UUID through getObject with a target
                // class.
                right.setWebappProjectId(rows.getObject(1, UUID.class));
                right.setType(rows.getString(2));
                // getInt would give 0 for SQL NULL, which the not-null column rules out.
                right.setUsergroup(rows.getInt(3));
                right.setAccessRight(rows.getString(4));
                result.add(right);
            }
            return result;
        } catch (SQLException e) {
            throw new WebAppConfigurationException("Reading the web app rights failed", e);
        }
    }

    private void update(String sql, Object... values) {
        try (Connection connection = connect(); PreparedStatement statement = prepare(connection, sql, values)) {
            // The cache is cleared after every successful statement, even one that changed no row.
            statement.executeUpdate();
            // the older login caches the assignments: changed ones count from the next sign-in
            ModuleAccessCheck.INSTANCE.invalidateCache();
        } catch (SQLException e) {
            throw new WebAppConfigurationException("Writing the web app rights failed", e);
        }
    }

    private PreparedStatement prepare(Connection connection, String sql, Object... values) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            // Nulls are bound through setNull with VARCHAR, which matches the access_right column
            // that receives them.
            if (values[i] == null) {
                statement.setNull(i + 1, Types.VARCHAR);
            } else {
                statement.setObject(i + 1, values[i]);
            }
        }
        return statement;
    }

    private Connection connect() throws SQLException {
        Connection connection = DriverManager.getConnection(url);
        // The connection is opened outside the lock; only the one-time table creation is
        // serialised, so parallel first calls create the table once.
        synchronized (this) {
            if (!tableCreated) {
                try (Statement statement = connection.createStatement()) {
                    statement.execute("create table if not exists webapp_rights (webapp_project_id uuid not null, "
                            + "usergroup_type varchar(16) not null, usergroup_id int not null, access_right varchar(255))");
                } catch (SQLException e) {
                    // The connection is closed before rethrowing, because the caller's
                    // try-with-resources never receives it. tableCreated stays false, so the next
                    // call tries again.
                    connection.close();
                    throw e;
                }
                // Set only after the statement has succeeded.
                tableCreated = true;
            }
        }
        return connection;
    }
}
