// The example app script: it uses the app's modules and logs what they return.
var micvolume = require('com.pelsatia.micvolume');
var flurry = require('com.pelsatia.tiflurry');

flurry.setLogEnabled(true);
flurry.startSession('EXAMPLE_API_KEY');
flurry.setUserID('player-1');
flurry.setAge(30);
flurry.setGender(flurry.FEMALE);
flurry.setLatitude(52.37, 4.89, 10, 20);
flurry.logEvent('game_start', { level: 1 });
flurry.logEvent('round', true);
flurry.logPageView();

Ti.API.info('startRecorder: ' + micvolume.startRecorder());
Ti.API.info('averagePower: ' + micvolume.averagePower() + ', peakPower: ' + micvolume.peakPower());
Ti.API.info('power range: ' + micvolume.minPower() + ' to ' + micvolume.maxPower());

try {
	flurry.setUseHttps('true');
} catch (e) {
	Ti.API.info('setUseHttps refused a string: ' + e.message);
}

flurry.endTimedEvent('round');
micvolume.stopRecorder();
Ti.API.info('averagePower after stopRecorder: ' + micvolume.averagePower());
flurry.onEndSession();
