/*
 * Receives the whole news list from a presenter in one call.
 */
package cz.norsavo.rockforchurchill2016.mvp.view;

import cz.norsavo.rockforchurchill2016.domain.dto.NewsDto;

import java.util.List;

public interface INewsView {

    void showData(List<NewsDto> data);
}
