/*
 * Factory that ViewModelProvider calls to build the home view model from the DAO, billing manager
 * and application it holds.
 */
package app.home.coroutines;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.billing.BillingManager;
import app.database.AppDao;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final AppDao database;
    public final BillingManager billingManager;
    public final Application application;

    public ViewModelFactory(AppDao database, BillingManager billingManager, Application application) {
        this.database = database;
        this.billingManager = billingManager;
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts HomeViewModel or any of its supertypes, such as ViewModel
        // itself. Any other class, including a subclass of HomeViewModel, reaches the exception
        // below.
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            //noinspection unchecked
            return (T) new HomeViewModel(database, billingManager, application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
