/*
 * Empty view contract with no callbacks for a presenter to call.
 */
package cz.norsavo.rockforchurchill2016.mvp.view;

public interface ISettingsView {
}
