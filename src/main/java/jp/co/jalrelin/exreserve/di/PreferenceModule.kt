/*
 * Provides one UserPreference per component, generated by Esperandro from the app Context, so
 * every injection site shares the same accessor.
 */
package jp.co.jalrelin.exreserve.di

import android.content.Context

import javax.inject.Singleton

import dagger.Module
import dagger.Provides

import de.devland.esperandro.Esperandro

import jp.co.jalrelin.exreserve.model.preference.UserPreference

@Module
class PreferenceModule {

    @Provides
    @Singleton
    fun provideUserPreference(context: Context): UserPreference =
            Esperandro.getPreferences(UserPreference::class.java, context)
}
