/*
 * Supplies the application Context to the graph, taken from the App given to the constructor.
 */
package jp.co.jalrelin.exreserve.di

import android.content.Context

import javax.inject.Singleton

import dagger.Module
import dagger.Provides

import jp.co.jalrelin.exreserve.App

@Module
class AppModule(private val application: App) {

    @Provides
    @Singleton
    fun provideContext(): Context = application.applicationContext
}
