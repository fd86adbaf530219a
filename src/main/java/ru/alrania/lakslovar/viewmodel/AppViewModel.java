/*
 * Exposes four paged dictionary lists: entries of the two models, each in a full and a favorites
 * form, all driven by one shared filter string. Each init method ties its list to filterText
 * through switchMap, so every new filter value rebuilds that list from a DAO query. The matching
 * init method must run with a DAO before the list getter is used, because the lists start as null.
 * One value written to filterText refilters every list that has been initialized.
 */
package ru.alrania.lakslovar.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import ru.alrania.lakslovar.interfaces.OtherRusDao;
import ru.alrania.lakslovar.interfaces.RusOtherDao;
import ru.alrania.lakslovar.models.OtherRus;
import ru.alrania.lakslovar.models.RusOther;

public class AppViewModel extends AndroidViewModel {

	/**
	 * Public and also returned by getFilterText, so either path gives the same object whose
	 * updates drive all four lists.
	 */
	public MutableLiveData<String> filterText = new MutableLiveData<>();
	private LiveData<PagedList<RusOther>> rusOtherList;
	private LiveData<PagedList<OtherRus>> otherRusList;
	private LiveData<PagedList<RusOther>> rusOtherFavoriteList;
	private LiveData<PagedList<OtherRus>> otherRusFavoriteList;

	public AppViewModel(@NonNull Application application) {
		super(application);
	}

	public void initRusOther(final RusOtherDao dao) {

		// Pages hold 50 rows and loading starts within 100 rows of the loaded edge, two pages
		// ahead; placeholders let the list report its full size with null rows not yet loaded.
		PagedList.Config listConfig = new PagedList.Config.Builder()
				.setEnablePlaceholders(true).setPrefetchDistance(100).setPageSize(50).build();

		// switchMap drops the previous paged LiveData on each filter change, so stale query
		// results stop reaching observers; nothing is emitted until filterText receives its first
		// value, null included.
		rusOtherList = Transformations.switchMap(filterText, filterTxt -> {
			// An empty filter or a bare "%%" pattern shows the whole list
			if (filterTxt == null || filterTxt.equals("") || filterTxt.equals("%%")) {
				return new LivePagedListBuilder<>(dao.getAllRusOtherItems(), listConfig).build();
			} else {
				// The filter string reaches the DAO unchanged.
				return new LivePagedListBuilder<>(dao.getAllRusOtherItemsFilters(filterTxt), listConfig).build();
			}
		});
	}

	/**
	 * Same filter rules as initRusOther, but reads only favorite entries.
	 */
	public void initFavoriteRusOther(final RusOtherDao dao) {
		PagedList.Config listConfig = new PagedList.Config.Builder()
				.setEnablePlaceholders(true).setPrefetchDistance(100).setPageSize(50).build();

		rusOtherFavoriteList = Transformations.switchMap(filterText, filterTxt -> {
			if (filterTxt == null || filterTxt.equals("") || filterTxt.equals("%%")) {
				return new LivePagedListBuilder<>(dao.getAllFavoriteRusOtherItems(), listConfig).build();
			} else {
				return new LivePagedListBuilder<>(dao.getAllFavoriteRusOtherItemsFilters(filterTxt), listConfig).build();
			}
		});
	}

	/**
	 * Mirrors initRusOther for the OtherRus model and DAO.
	 */
	public void initOtherRus(final OtherRusDao dao) {

		PagedList.Config listConfig = new PagedList.Config.Builder()
				.setEnablePlaceholders(true).setPrefetchDistance(100).setPageSize(50).build();

		otherRusList = Transformations.switchMap(filterText, filterTxt -> {
			if (filterTxt == null || filterTxt.equals("") || filterTxt.equals("%%")) {
				return new LivePagedListBuilder<>(dao.getAllOtherRusItems(), listConfig).build();
			} else {
				return new LivePagedListBuilder<>(dao.getAllOtherRusItemsFilters(filterTxt), listConfig).build();
			}
		});
	}

	/**
	 * Favorites counterpart of initOtherRus.
	 */
	public void initFavoriteOtherRus(final OtherRusDao dao) {
		PagedList.Config listConfig = new PagedList.Config.Builder()
				.setEnablePlaceholders(true).setPrefetchDistance(100).setPageSize(50).build();

		otherRusFavoriteList = Transformations.switchMap(filterText, filterTxt -> {
			if (filterTxt == null || filterTxt.equals("") || filterTxt.equals("%%")) {
				return new LivePagedListBuilder<>(dao.getAllFavoriteOtherRusItems(), listConfig).build();
			} else {
				return new LivePagedListBuilder<>(dao.getAllFavoriteOtherRusItemsFilters(filterTxt), listConfig).build();
			}
		});
	}

	/**
	 * Returns null until initOtherRus has been called.
	 */
	public LiveData<PagedList<OtherRus>> getOtherRusList() {
		return otherRusList;
	}

	public LiveData<PagedList<RusOther>> getRusOtherList() {
		return rusOtherList;
	}

	public LiveData<PagedList<RusOther>> getRusOtherFavoriteList() {
		return rusOtherFavoriteList;
	}

	public LiveData<PagedList<OtherRus>> getOtherRusFavoriteList() {
		return otherRusFavoriteList;
	}

	public MutableLiveData<String> getFilterText() {
		return filterText;
	}

}
