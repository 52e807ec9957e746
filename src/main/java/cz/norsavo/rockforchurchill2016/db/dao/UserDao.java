/*
 * Holds only a logging tag and an empty public no-argument constructor.
 */
package cz.norsavo.rockforchurchill2016.db.dao;

public class UserDao {
    public static final String TAG = UserDao.class.getName();

    public UserDao() {
    }
}
