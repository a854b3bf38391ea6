package app.ids.api

import app.enrolment.model.CityData
import app.enrolment.model.ConfigData
import app.enrolment.model.EnrollUserObject
import app.enrolment.model.StateDataObject

/** The loyalty (ALMS) enrolment calls: form configuration, states, cities and the enrolment itself. */
interface MerciApi {
    fun fetchConfigData(callback: (Boolean, ConfigData?) -> Unit)
    fun fetchStatesByCountry(countryCode: String, callback: (Boolean, ArrayList<StateDataObject>?) -> Unit)
    fun fetchCitiesByState(stateCode: String, countryCode: String, callback: (Boolean, ArrayList<CityData>?) -> Unit)
    fun enrollUser(params: EnrollUserObject, callback: (Boolean) -> Unit)
}
