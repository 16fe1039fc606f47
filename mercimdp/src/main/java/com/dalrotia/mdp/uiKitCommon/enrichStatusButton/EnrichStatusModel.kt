package com.dalrotia.mdp.uiKitCommon.enrichStatusButton

/** What the enrich status sheet shows of a member: tier, renewal and upgrade targets, complementary tiers. */
data class EnrichStatusModel(
    val currentDate: String?,
    val upgradeTargetDate: String?,
    val complementaryFfTier: String?,
    val compOneWorldTier: String?,
    val compPrefAirFreqLevel: String?,
    val compPrefAirFreqLevelName: String?,
    val complementaryFreqLevel: String?,
    val maxCapUpgradeEliteMiles: String?,
    val renewalCard: String,
    val nextCard: String?,
    val renewalTargetDate: String?,
    val barValue: List<String>?,
    val freqLevelName: String?,
    val eliteMiles: Int?,
    val nextTier: String,
    val isSpouse: Boolean?,
    val isPrinciple: Boolean?,
    val isSpouseLinked: Boolean?,
    val validityEndDate: String?,
    val cardExpiryDate: String?
)
