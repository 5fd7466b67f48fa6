package jp.co.jalrelin.exreserve.di

import dagger.Module

/**
 * Listed in AppComponent; no injected class takes an analytics object, so it binds nothing and the
 * component builder has no setter for it. Firebase Analytics and AppsFlyer are reached through
 * FirebaseTrackingManager, AppsFlyerManager and the activity extensions.
 */
@Module
abstract class AnalyticsModule
