/*
 * Marker interface for a chat screen; it declares no callbacks for a presenter to call.
 */
package cz.norsavo.rockforchurchill2016.mvp.view;

public interface IChatView {
}
