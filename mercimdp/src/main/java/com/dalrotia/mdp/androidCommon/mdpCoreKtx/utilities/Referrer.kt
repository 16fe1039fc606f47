package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import com.app.common.utils.IdEncoder
import com.dalrotia.mdp.network.config.PushTokenManager

/** Runs the block with this installation's referrer code (its encoded device id), which a shared link carries. */
suspend fun withReferrer(block: suspend (String) -> Unit) = block(IdEncoder.encode(PushTokenManager.getDeviceId()))
