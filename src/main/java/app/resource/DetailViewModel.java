package app.resource;

import androidx.lifecycle.ViewModel;

/**
 * View model of the PDF screens; the bindings only hold it.
 */
public class DetailViewModel extends ViewModel {
}
