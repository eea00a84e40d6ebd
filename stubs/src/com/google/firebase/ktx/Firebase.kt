// Stand-in for the Firebase Kotlin entry point (not served here): the receiver of the SDKs' extensions.
package com.google.firebase.ktx

object Firebase
