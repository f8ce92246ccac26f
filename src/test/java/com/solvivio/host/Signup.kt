package com.solvivio.host

import com.solvivio.api.service.user.UserService
import com.solvivio.application.dagger.EazeApplicationModule
import java.io.File
import server.BackendServer

// Signup steps that several tests take, done as a new person does them.

/** A person opens the app in California (in Oakland unless told) and reaches the login screen (in create-account mode). */
fun AppHost.openLogin(latitude: Double = 37.8044, longitude: Double = -122.2712) {
    launch()
    setLocation(latitude, longitude, "California")
    tap("shop_cta")
    grantLocation()
}

/** A new person creates an account and is on the phone number screen; returns the email. */
fun AppHost.createAccount(): String {
    val email = "new${System.nanoTime()}@example.com"
    openLogin()
    type("input_email", email)
    type("input_password", "secret1")
    type("input_zipcode", "94612")
    tap("btn_login")
    return email
}

/** A ten-digit number no other account has. */
fun newPhone() = "415" + (System.nanoTime() / 1000 % 10_000_000).toString().padStart(7, '0')

/** On the phone screen: sends the number and enters the code texted to it; ends on the verification page. */
fun AppHost.confirmPhone(phone: String = newPhone()) {
    type("input_phone", phone)
    tap("btn_next")
    type("twilioPinView", BackendServer.ensureStarted().codeFor(phone)!!)
    tap("btn_submit_verification_code")
}

/** The person's ID goes on file outside the app, as the verification web page does it (through the app's UserService). */
fun AppHost.putIdOnFile() {
    val user = EazeApplicationModule.session.user!!
    val users = UserService()
    val photo = File(app.filesDir, "id.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
    users.uploadId(photo).flatMap { users.addIdToUser(user.id!!, it[0].id, user.email!!) }.subscribe()
    settle()
}
