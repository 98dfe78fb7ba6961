// Bean: the answer of InstallerApi.saveKycDocuments (success, message).
package com.dorlevex.feature.mideMex.bean

import com.dorlevex.common.bean.CommonResponse

class SaveDocumentResponse : CommonResponse()
