// Stand-in for Firebase's ktx entry point (Firebase is not served): the receiver of Firebase.dynamicLinks.
package com.google.firebase.ktx

object Firebase
