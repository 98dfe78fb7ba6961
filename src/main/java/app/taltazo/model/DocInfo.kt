/*
 * Holds a document's front and back URLs, status and rejection message.
 */
package app.taltazo.model

data class DocInfo(
        var docFUrl:String?=null,
        var docBUrl:String?=null,
        var docStatus:String?=null,
        var rejectionMessage:String?=null
)
