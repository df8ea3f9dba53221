/*
 * Supplies overdue search requests to the generic input presenter. getApiObservable takes a
 * parameter map, builds a Search service through RetrofitUtil, and returns its searchByKey
 * observable emitting OverdueEntity.
 */
package com.garmelor.componentsearch.overdue;

import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.componentsearch.api.Search;
import com.garmelor.componentsearch.base.input.BaseSearchInputPresenter;
import com.garmelor.componentsearch.base.input.BaseSearchInputView;
import com.garmelor.model.overdue.OverdueEntity;

import io.reactivex.Observable;

import java.util.Map;

public class OverdueSearchInputPresenter extends BaseSearchInputPresenter<OverdueEntity> {

 	public OverdueSearchInputPresenter(BaseSearchInputView<OverdueEntity> baseSearchInputView) {
		super(baseSearchInputView);
	}

	@Override
	public Observable<OverdueEntity> getApiObservable(Map<String, String> params) {
		// The parameter map is forwarded unchanged to searchByKey.
		return RetrofitUtil.create(Search.class).searchByKey(params);
	}

}
