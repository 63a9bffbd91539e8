/*
 * Shows a tool's detail screen, filled from three constructor values, with one subclass per tool
 * that fixes those values. Android creates an activity through its no-argument constructor, so
 * only the subclasses can be launched; Appfeed itself takes arguments and cannot be started. When
 * a subclass starts, onCreate inflates the layout, puts the name in the screen title and the name
 * view, the picture in the image view and the use text below it.
 */
package com.quaritix.electricalhandtools

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** A tool's detail screen: the picture of its card, its name and what it is for. */
open class Appfeed(private val picture: Int, private val name: String, private val use: String) :
    AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the lookups below; otherwise findViewById finds nothing
        // and the first setter throws.
        setContentView(R.layout.appfeed)
        // The name appears twice: here as the screen's title and again in the name view.
        title = name
        findViewById<ImageView>(R.id.toolImage).setImageResource(picture)
        findViewById<TextView>(R.id.toolName).text = name
        findViewById<TextView>(R.id.toolAbout).text = use
    }
}

// One screen for each card of HomeActivity's list, in its order.
class Appfeed1 : Appfeed(R.drawable.pliers, "Pliers", "Pliers grip, bend and cut wire, and hold small parts in place.")
/**
 * Each name repeats the title of its card in HomeActivity's list, and HomeActivityTest compares
 * them for the first and last screen, so a rename must change both places.
 */
class Appfeed2 : Appfeed(R.drawable.stripers, "Wire Strippers", "Wire strippers take the insulation off a wire without nicking the copper inside.")
class Appfeed3 : Appfeed(R.drawable.knife, "Electricians Knife", "An electrician's knife cuts and skins cable sheaths and insulation.")
class Appfeed4 : Appfeed(R.drawable.screw_driver, "Screwdriver", "An insulated screwdriver drives the screws of terminals, switches and sockets.")
class Appfeed5 : Appfeed(R.drawable.hammer, "Hammers", "A hammer drives nails and clips for cables and boxes.")
class Appfeed6 : Appfeed(R.drawable.measuring_tapes, "Tape Measure", "A tape measure sets out the lengths of cable runs and the heights of outlets.")
class Appfeed7 : Appfeed(R.drawable.alen_wrench, "Allen Wrench Set (Hex Set)", "Hex keys turn the hexagon socket screws of breakers, busbars and fittings.")
class Appfeed8 : Appfeed(R.drawable.non_tasting_voltage, "Non-Contact Voltage Tester", "A non-contact tester tells whether a wire is live without touching its conductor.")
class Appfeed9 : Appfeed(R.drawable.voltmeter, "Voltmeter", "A voltmeter measures the voltage between two points of a circuit.")
class Appfeed10 : Appfeed(R.drawable.micrometer, "Micrometer", "A micrometer measures the diameter of a wire to a hundredth of a millimetre.")
class Appfeed11 : Appfeed(R.drawable.hacksaw, "Hacksaw", "A hacksaw cuts conduit, metal trunking and thick cable.")
class Appfeed12 : Appfeed(R.drawable.gauge, "Wire gauge", "A wire gauge tells the size of a wire, and so the current it may carry.")
class Appfeed13 : Appfeed(R.drawable.solder, "Soldering tools", "A soldering iron and solder join wires and components with a lasting contact.")
class Appfeed14 : Appfeed(R.drawable.drilling, "Drilling Machine", "A drill makes holes in walls and boards for fixings, boxes and cables.")
class Appfeed15 : Appfeed(R.drawable.tape, "Insulation Tapes", "Insulation tape covers joints and bare conductors, and marks wires by colour.")
class Appfeed16 : Appfeed(R.drawable.spanner, "Adjustable Spanner", "An adjustable spanner turns nuts and bolts of many sizes, such as on glands and earth rods.")
