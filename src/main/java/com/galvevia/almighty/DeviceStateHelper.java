package com.galvevia.almighty;

public class DeviceStateHelper {
}
