/*
 * Empty DisposableViewModel subclass. Its no-argument constructor lets the default
 * ViewModelProvider factory create it.
 */
package taltazo.inventory.viewmodel

import app.base.DisposableViewModel

class TaltazoInventoryViewModel : DisposableViewModel()
