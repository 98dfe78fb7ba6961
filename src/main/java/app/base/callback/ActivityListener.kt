// Shared marker for host activities of the binding fragments.
package app.base.callback

interface ActivityListener
