/*
 * Holds submitted ticket details; nullable sameTagClass defaults to false.
 */
package com.dorlevex.bean

import androidx.annotation.Keep

@Keep
data class SubmitTagReplace(val ticketId:Int,val subject:String,val type:String,val tat:String,val sameTagClass:Boolean? = false){

}
