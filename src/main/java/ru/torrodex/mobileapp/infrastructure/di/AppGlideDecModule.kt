/*
 * Empty AppGlideModule marked with @GlideModule so Glide's annotation processing picks it up.
 */
package ru.torrodex.mobileapp.infrastructure.di

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class AppGlideDecModule : AppGlideModule()
