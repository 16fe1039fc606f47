package com.dalrotia.mercimdp.activities

import com.dalrotia.mdp.reduxAppStore.models.boardingPass.FlightID
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * Type token used for deserializing the stored boarding pass list
 */
class BoardingPassListType : TypeToken<ArrayList<FlightID>>()
