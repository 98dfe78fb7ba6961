/*
 * Builds, when constructed, a Retrofit InstallerApi service and a TaltazoRepository backed by a
 * new DocumentRepository, holding both as private fields of a DisposableViewModel subclass.
 */
package app.attendance

import app.base.DisposableViewModel
import documents.DocumentRepository
import documents.TaltazoRepository
import documents.TaltazoRepositoryImpl
import app.network.ApiClient
import app.network.InstallerApi

class AttendanceRepository : DisposableViewModel() {
    private val apiService: InstallerApi= ApiClient.getRetrofit().create(InstallerApi::class.java)
    private val repository: TaltazoRepository =
        TaltazoRepositoryImpl(
            DocumentRepository()
        )
}
