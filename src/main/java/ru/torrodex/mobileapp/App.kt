/*
 * Declares the application class, whose behaviour comes from GeneratedApplication.
 */
package ru.torrodex.mobileapp

import app.di.GeneratedApplication

class App : GeneratedApplication()
