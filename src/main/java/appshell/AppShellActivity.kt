/*
 * Declares AppShellActivity as a DisposableViewModel subclass that adds no members of its own.
 */
package appshell

import app.base.DisposableViewModel

class AppShellActivity : DisposableViewModel()
