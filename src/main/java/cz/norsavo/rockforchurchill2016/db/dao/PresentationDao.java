/*
 * Holds nothing but a logging tag set to its fully qualified class name.
 */
package cz.norsavo.rockforchurchill2016.db.dao;

public class PresentationDao {
    public static final String TAG = PresentationDao.class.getName();
}
